/*
 * Serves as the coroutine body that NextQuestionAction launches after the last question. It shows
 * an indefinite snackbar with a Restart action and resets the shared question number to 1 if that
 * action is tapped.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ShowFinishedSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val questionNumber: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is acted on or dismissed, so the reset below
        // runs only after that choice.
        val result = snackbarHostState
            .showSnackbar(
                message = "Your have finished all questions",
                actionLabel = "Restart",
                withDismissAction = false,
                duration = SnackbarDuration.Indefinite
            )
        // The "Restart" action starts over from the first question
        when (result) {
            SnackbarResult.ActionPerformed -> {
                questionNumber.value = 1
            }
            // Dismissal leaves the question number unchanged.
            SnackbarResult.Dismissed -> Unit
        }
    }
}
