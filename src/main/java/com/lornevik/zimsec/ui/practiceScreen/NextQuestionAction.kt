/*
 * Advances the practice session by one question and hides the answer each time; on the last
 * question it launches the finished snackbar instead of moving on.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NextQuestionAction(
    private val questionNumber: MutableState<Int>,
    private val totalQuestionNumber: MutableState<Int>,
    private val showAnswer: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        // At or past the total the number stays put, so 10 of 10 stays at 10 and the snackbar
        // offers a restart.
        if (questionNumber.value >= totalQuestionNumber.value) {
            showAnswer.value = false
            scope.launch(block = ShowFinishedSnackbar(snackbarHostState, questionNumber))
        } else {
            questionNumber.value += 1
            showAnswer.value = false
        }
    }
}
