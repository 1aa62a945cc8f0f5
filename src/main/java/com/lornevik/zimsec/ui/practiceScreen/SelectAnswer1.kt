package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * Updates the currently chosen answer for the second option.
 *
 * @property selectedAnswer State holder for the selected answer string.
 * @property practiceQuestion Current question whose answers are displayed.
 */
class SelectAnswer1(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    /**
     * Stores answers[1] as text. Answers must hold at least two entries or the tap fails.
     */
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[1]
    }
}
