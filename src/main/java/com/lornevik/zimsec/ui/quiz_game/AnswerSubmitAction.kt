/*
 * Handles one submitted answer. If the answer is in validWords and not yet in
 * quizViewModel.answers, it is recorded and ShowResultSnackbar is launched in scope; otherwise
 * ShowRetrySnackbar is launched. Both branches then clear the text and set all four isPressed
 * states back to false. Because it implements () -> Unit, an instance can be passed wherever a
 * no-argument callback is expected.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnswerSubmitAction(
    private val answer: MutableState<String>,
    private val quizViewModel: QuizViewModel,
    private val isPressed0: MutableState<Boolean>,
    private val isPressed1: MutableState<Boolean>,
    private val isPressed2: MutableState<Boolean>,
    private val isPressed3: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val validWords: State<List<String>>,
    private val snackbarHostState: SnackbarHostState,
    private val showAnswer: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // Accept only valid words that have not been found yet
        if (validWords.value.contains(answer.value) && !quizViewModel.answers.contains(answer.value)) {
            // The answer must be stored before the next line clears it. For example, with "cat"
            // valid and new, "cat" is added to answers and then answer becomes "".
            quizViewModel.answers.add(answer.value)
            answer.value = ""
            // All four pressed flags are reset so that the next attempt starts unpressed.
            isPressed0.value = false
            isPressed1.value = false
            isPressed2.value = false
            isPressed3.value = false
            // ShowResultSnackbar gets the state objects, not values, so it sees the already
            // cleared answer and reset buttons.
            scope.launch {
               ShowResultSnackbar(
                   snackbarHostState,
                   quizViewModel,
                   answer,
                   showAnswer,
                   isPressed0,
                   isPressed1,
                   isPressed2,
                   isPressed3,
                   validWords
               )()
            }
        } else {
            // Repeated finds and words missing from validWords both land here. For example,
            // resubmitting "cat" after it was found shows the retry snackbar.
            scope.launch {
                ShowRetrySnackbar(snackbarHostState)()
            }
            // A rejected answer is cleared just as an accepted one is.
            answer.value = ""
            isPressed0.value = false
            isPressed1.value = false
            isPressed2.value = false
            isPressed3.value = false
        }
    }
}
