/*
 * Shows a short "try again" snackbar after a wrong answer, suspending until it closes and ignoring
 * the result.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal class ShowRetrySnackbar(
    private val snackbarHostState: SnackbarHostState
) : suspend () -> Unit {
    override suspend fun invoke() {
        snackbarHostState.showSnackbar(
            message = "Sorry incorrect! Try again",
            duration = SnackbarDuration.Short
        )
    }
}
