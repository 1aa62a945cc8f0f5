/*
 * Reveals the current question's answer by setting the shared flag that both navigation actions
 * clear.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

internal class ShowAnswerAction(
    private val showAnswer: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAnswer.value = true
    }
}
