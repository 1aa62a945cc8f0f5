/*
 * Steps back one question and hides the answer, never taking the number below 1.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

internal class PreviousQuestionAction(
    private val questionNumber: MutableState<Int>,
    private val showAnswer: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // At question 1 only the answer is hidden.
        if (questionNumber.value <= 1) {
            showAnswer.value = false
            return
        }
        showAnswer.value = false
        questionNumber.value -= 1
    }
}
