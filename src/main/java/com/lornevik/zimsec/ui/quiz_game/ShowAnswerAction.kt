/*
 * Reveals the answer by clearing the typed text and setting showAnswer, then launches a coroutine
 * that shows an indefinite snackbar with a Play Again action. Pressing that action resets the
 * answer, hides it, and clears all four pressed flags. It then sends ReStart followed by
 * AddGameNumber to the view model. Dismissing the snackbar leaves the revealed state as it is.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowAnswerAction(
    private val answer: MutableState<String>,
    private val showAnswer: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val isPressed0: MutableState<Boolean>,
    private val isPressed1: MutableState<Boolean>,
    private val isPressed2: MutableState<Boolean>,
    private val isPressed3: MutableState<Boolean>,
    private val quizViewModel: QuizViewModel
) : () -> Unit {
    override fun invoke() {
        answer.value = ""
        showAnswer.value = true
        // show the answer with a play again button
        scope.launch {
            // showSnackbar suspends until the snackbar closes, so the reset below runs only after
            // the user responds. Because the duration is Indefinite, the snackbar stays until the
            // action is pressed or it is dismissed.
            val result = snackbarHostState
                .showSnackbar(
                    message = "",
                    actionLabel = "Play Again",
                    duration = SnackbarDuration.Indefinite
                )
            when (result) {
                SnackbarResult.ActionPerformed -> {
                    answer.value = ""
                    showAnswer.value = false
                    isPressed0.value = false
                    isPressed1.value = false
                    isPressed2.value = false
                    isPressed3.value = false
                    quizViewModel.onEvent(QuizGameScreenEvent.ReStart)
                    quizViewModel.onEvent(QuizGameScreenEvent.AddGameNumber)

                }

                SnackbarResult.Dismissed -> {}
            }
        }
    }
}
