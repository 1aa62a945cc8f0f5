/*
 * Click action that writes the question's first option into the shared selected-answer state, so
 * composables reading it recompose.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState
import com.lornevik.zimsec.models.PracticeQuestion

class SelectFirstAnswerAction(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[0]
    }
}
