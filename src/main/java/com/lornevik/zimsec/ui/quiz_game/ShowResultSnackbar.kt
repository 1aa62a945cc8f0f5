/*
 * Gives feedback after an accepted answer, choosing the snackbar by comparing the view model's
 * answers count with the number of valid words. Until the two match, it shows a short "Nice!" with
 * no action. Once they are equal, it shows a win message with Play Again and waits indefinitely.
 * Because it is a suspend function, it must run in a coroutine and returns only after the snackbar
 * closes.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ShowResultSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val quizViewModel: QuizViewModel,
    private val answer: MutableState<String>,
    private val showAnswer: MutableState<Boolean>,
    private val isPressed0: MutableState<Boolean>,
    private val isPressed1: MutableState<Boolean>,
    private val isPressed2: MutableState<Boolean>,
    private val isPressed3: MutableState<Boolean>,
    private val validWords: State<List<String>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // For example, 3 answers out of 5 valid words gives "Nice!", no label and Short; 5 out of
        // 5 gives the win message, Play Again and Indefinite.
        val result = snackbarHostState
            .showSnackbar(
                message =
                if (quizViewModel.answers.size
                    != validWords.value.size
                ) {
                    "Nice!"
                } else "Excellent Work! You Win",
                actionLabel =
                if (quizViewModel.answers.size
                    != validWords.value.size
                ) {
                    null
                } else "Play Again",
                duration =
                if (quizViewModel.answers.size
                    != validWords.value.size
                ) {
                    SnackbarDuration.Short
                } else SnackbarDuration.Indefinite,
            )
        when (result) {
            // Only the win snackbar has an action, so this branch runs only after the user wins.
            // Unlike the reveal path, this path sends AddScore before ReStart and AddGameNumber.
            SnackbarResult.ActionPerformed -> {
                answer.value = ""
                showAnswer.value = false
                isPressed0.value = false
                isPressed1.value = false
                isPressed2.value = false
                isPressed3.value = false
                quizViewModel.onEvent(QuizGameScreenEvent.AddScore)
                quizViewModel.onEvent(QuizGameScreenEvent.ReStart)
                quizViewModel.onEvent(QuizGameScreenEvent.AddGameNumber)
            }

            SnackbarResult.Dismissed -> { }
        }
    }
}
