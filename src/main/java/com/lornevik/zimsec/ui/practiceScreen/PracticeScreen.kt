/*
 * Shows one practice question at a time from the subject list picked by res, with buttons to go
 * back, reveal the answer and go forward. Questions are first filtered to those whose stated
 * answer is among their offered answers. A 1-based question number then picks which of these is
 * shown. The buttons change saved state holders, and each change recomposes the derived one-item
 * list. The same state holders are handed to PracticeCard so it reads and changes the same values.
 * Going forward from the last question wraps back to the first and shows a snackbar.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import com.lornevik.zimsec.R
import com.lornevik.zimsec.data.PracticePapersLists
import kotlinx.coroutines.launch

@Composable
fun PracticeScreen(
    res: Int
) {
    // res indexes this list directly, so it must be 0 to 15, or lists[res] throws.
    val lists = listOf(
        PracticePapersLists.aPhysics,
        PracticePapersLists.aChemistry,
        PracticePapersLists.aAccounting,
        PracticePapersLists.aBiology,
        PracticePapersLists.aGeography,
        PracticePapersLists.aMaths,
        PracticePapersLists.aComputerScience,
        PracticePapersLists.oPhysics,
        PracticePapersLists.oGeography,
        PracticePapersLists.oAccounting,
        PracticePapersLists.oComputerScience,
        PracticePapersLists.oChemistry,
        PracticePapersLists.oCombinedScience,
        PracticePapersLists.oBiology,
        PracticePapersLists.oMaths,
        PracticePapersLists.oEnglish
    )

    // A 1-based position in the filtered list. rememberSaveable keeps it across configuration
    // changes.
    val questionNumberState = rememberSaveable {
        mutableStateOf(1)
    }
    var questionNumber by questionNumberState

    // Only questions whose answer is one of the offered options are practiced
    val myList = derivedStateOf {
        val filteredQuestions =
            lists[res].filter { practiceQuestion -> practiceQuestion.answers.contains(practiceQuestion.answer) }
        // This yields a one-item list, so the LazyColumn shows a single card. With questionNumber
        // 3 it takes filteredQuestions[2]. If no question passes the filter, this index throws.
        listOf(filteredQuestions[questionNumber - 1])
    }

    // Set once from the same filter as myList, then saved. The count is not recalculated on later
    // recompositions.
    val totalQuestionNumberState = rememberSaveable {
        val filteredQuestions =
            lists[res].filter { practiceQuestion -> practiceQuestion.answers.contains(practiceQuestion.answer) }
        mutableStateOf(filteredQuestions.size)
    }
    val totalQuestionNumber by totalQuestionNumberState
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val showAnswerState = rememberSaveable {
        mutableStateOf(false)
    }
    var showAnswer by showAnswerState
    // Uses plain remember, unlike the other holders, so it returns to false after a configuration
    // change. It is only passed on to PracticeCard.
    val isDropDown = remember {
        mutableStateOf(false)
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top

            ) {
                // Steps back but stops at 1, so questionNumber never drops below the first
                // question. It always hides the answer, so a new question does not open already
                // revealed.
                FloatingActionButton(
                    onClick = {
                        if (questionNumber > 1) {
                            questionNumber--
                        }
                        showAnswer = false

                    }, modifier = Modifier.width(70.dp),
                    shape = MaterialTheme.shapes.medium,
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White

                ) {
                    Text(
                        text = stringResource(R.string.prev),
                    )

                }
                // Only toggles visibility. The question number is unchanged.
                FloatingActionButton(
                    onClick = { showAnswer = !showAnswer },
                    modifier = Modifier.width(100.dp),
                    shape = MaterialTheme.shapes.medium,
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White

                ) {
                    Text(
                        text = stringResource(R.string.answer),
                    )

                }
                // With totalQuestionNumber 5, a press at 5 sets the number to 1, while a press at
                // 4 moves to 5.
                FloatingActionButton(
                    onClick = {
                        if (questionNumber == totalQuestionNumber) {
                            questionNumber = 1
                            showAnswer = false
                            // showSnackbar suspends until the snackbar is dismissed, so it runs in
                            // the composition's coroutine scope instead of in the click handler.
                            scope.launch {
                                snackbarHostState.showSnackbar("You have practiced all questions available")
                            }
                        } else {
                            questionNumber++
                        }
                        showAnswer = false
                    }, modifier = Modifier.width(70.dp),
                    shape = MaterialTheme.shapes.medium,
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White

                ) {
                    // The label switches to restart on the last question, which matches the
                    // wrap-around done by this button.
                    Text(
                        text = if (questionNumber != totalQuestionNumber) stringResource(R.string.next) else stringResource(
                            R.string.restart
                        )
                    )

                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,

        ) { padding ->
        LazyColumn(
            contentPadding = padding,

            ) {

            // myList.value reads questionNumber inside derivedStateOf, so changing the number
            // updates the single item shown here.
            items(myList.value) { item ->

                PracticeCard(
                    item = item,
                    questionNumber = questionNumberState,
                    totalQuestionNumberState,
                    isDropDown,
                    showAnswerState
                )


            }
        }

    }

}
