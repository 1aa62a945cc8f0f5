package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * Selects the fourth option and updates the answer state.
 *
 * @property selectedAnswer Holds the chosen answer text.
 * @property practiceQuestion The question being answered.
 */
class SelectAnswer3Option(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    /**
     * Overwrites the current selection with answers[3]. This fails at tap time if fewer than four
     * answers exist.
     */
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[3]
    }
}
