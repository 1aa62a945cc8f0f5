package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * Updates the selected answer when the third option is tapped.
 *
 * @property selectedAnswer Holds the chosen answer text.
 * @property practiceQuestion The question containing the answers.
 */
class SelectAnswer2(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    /**
     * Stores the third option's text. Tapping fails unless answers holds at least three entries.
     */
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[2]
    }
}
