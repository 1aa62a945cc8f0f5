package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * Marks the fourth option as the chosen answer.
 *
 * @property selectedAnswer Holds the chosen answer text.
 * @property practiceQuestion The question being answered.
 */
class SelectAnswer3(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    /**
     * Stores the fourth option's text. Answers must hold at least four entries when tapped.
     */
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[3]
    }
}
