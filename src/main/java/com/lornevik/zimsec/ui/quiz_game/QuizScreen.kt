/*
 * Lays out the word quiz: a top row with the stored score, the game count and a help menu, a row
 * of words to find, the answer built so far, a two-by-two grid of letter buttons, and Submit and
 * Show Answer buttons. Round data comes from QuizViewModel flows. The typed answer, the four
 * pressed flags and the show-answer flag are local remembered states that are passed as state
 * objects into the click action classes.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The letter grid reads positions 0 to 3 of charactersList, so every dealt word must have at least
 * four letters.
 */
@Composable
fun QuizScreen(quizViewModel: QuizViewModel) {
    val charactersList = quizViewModel.charactersList.collectAsState()
    val validWords = quizViewModel.validWords.collectAsState()
    val score by quizViewModel.score.collectAsState()
    val gameNumber by quizViewModel.gameNumber.collectAsState()

    // remember without keys keeps these states for as long as the screen stays composed; they are
    // not saved across recreation.
    val answer = remember(calculation = AnswerStateInit)
    val showAnswer = remember(calculation = ShowAnswerStateInit)
    val isPressed0 = remember(calculation = IsPressed0StateInit)
    val isPressed1 = remember(calculation = IsPressed1StateInit)
    val isPressed2 = remember(calculation = IsPressed2StateInit)
    val isPressed3 = remember(calculation = IsPressed3StateInit)
    val isDropDown = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Score: $score", modifier = Modifier.padding(10.dp))
                Text(text = "Games: $gameNumber")
                // Keyed on isDropDown, so the same action object is reused on every recomposition.
                IconButton(onClick = remember(isDropDown) { OpenDropdownAction(isDropDown) }) {
                    QuizHelpMenu(isDropDown)()
                }
            }
            // The row gets the validWords state, the showAnswer flag and the view model, so it can
            // show the words of the current round.
            LazyRow(content = ValidWordsRowContent(validWords, showAnswer, quizViewModel))
            AnswerText(answer)()
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each button is paired with the pressed flag of the same index, and its action
                // receives that flag, the answer and the letters state, for example button 1 with
                // isPressed1 and position 1.
                GameButton(charactersList.value[0].toString(), isPressed0.value, AppendChar0(isPressed0, answer, charactersList))
                GameButton(charactersList.value[1].toString(), isPressed1.value, AppendChar1(isPressed1, answer, charactersList))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                GameButton(charactersList.value[2].toString(), isPressed2.value, AppendChar2(isPressed2, answer, charactersList))
                GameButton(charactersList.value[3].toString(), isPressed3.value, AppendChar3(isPressed3, answer, charactersList))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Submit receives the four pressed flags, the valid words, the snackbar host and
                // its scope along with the answer, so a single click can check the answer, report
                // the result and touch every button's state.
                Button(
                    onClick = AnswerSubmitAction(
                        answer, quizViewModel, isPressed0, isPressed1, isPressed2, isPressed3,
                        scope, validWords, snackbarHostState, showAnswer
                    )
                ) {
                    Text(text = "Submit")
                }
                // Show Answer gets the same pressed flags and view model, plus showAnswer, so it
                // can reveal the words and act on the round.
                Button(
                    onClick = ShowAnswerAction(
                        answer, showAnswer, scope, snackbarHostState,
                        isPressed0, isPressed1, isPressed2, isPressed3, quizViewModel
                    )
                ) {
                    Text(text = "Show Answer")
                }
            }
        }
    }
}
