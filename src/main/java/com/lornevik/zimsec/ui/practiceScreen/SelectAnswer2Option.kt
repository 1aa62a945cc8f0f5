package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * Choose the third option as the current answer.
 *
 * @property selectedAnswer Holds the chosen answer text.
 * @property practiceQuestion Provides the available options.
 */
class SelectAnswer2Option(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    /**
     * Replaces any previous selection with answers[2], read at tap time, so at least three answers
     * are needed.
     */
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[2]
    }
}
