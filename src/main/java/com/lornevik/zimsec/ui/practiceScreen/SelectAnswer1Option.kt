package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * Callback for selecting the second answer option.
 *
 * @property selectedAnswer State to update with the chosen answer text.
 * @property practiceQuestion Question containing the answer list.
 */
class SelectAnswer1Option(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    /**
     * Overwrites any earlier choice with answers[1], read at tap time, so at least two answers are
     * required.
     */
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[1]
    }
}
