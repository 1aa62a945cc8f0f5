/*
 * Same behaviour as the other select action: it stores answers[0] into selectedAnswer, which needs
 * a non-empty answers list.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState
import com.lornevik.zimsec.models.PracticeQuestion

class SelectFirstAnswerAlternateAction(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) : () -> Unit {
    override fun invoke() {
        selectedAnswer.value = practiceQuestion.answers[0]
    }
}
