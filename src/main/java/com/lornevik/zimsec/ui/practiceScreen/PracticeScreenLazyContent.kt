/*
 * Builds the practice screen's lazy list: one header item driven by the shared question-number and
 * dropdown state, then one elevated card per question. It is passed where a LazyListScope lambda
 * is expected, and it holds the list and flags as State so the content reads their current values
 * each time it runs.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.dp

import com.lornevik.zimsec.models.PracticeQuestion

internal class PracticeScreenLazyContent(
    private val myList: State<List<PracticeQuestion>>,
    private val questionNumber: MutableState<Int>,
    private val totalQuestionNumber: MutableState<Int>,
    private val isDropDown: MutableState<Boolean>,
    private val showAnswer: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            QuestionHeaderContent(
                questionNumber = questionNumber,
                totalQuestionNumber = totalQuestionNumber,
                isDropDown = isDropDown
            )(this)
        }
        // Reading myList.value here means a new list rebuilds the item set. The copy carries the
        // shuffled answers and leaves the source question's list as it was.
        lazyColumn.items(myList.value) { question ->
            // Answers are presented in a random order
            val eachQuestion = question.copy(
                answers = question.answers.shuffled()
            )
            // Each card keeps its own saved selection, while showAnswer is shared by every card.
            val selectedAnswer = rememberSaveable(init = SelectedAnswerInitializer)
            Card(
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 10.dp
                )
            ) {
                PracticeQuestionContent(
                    question = eachQuestion,
                    selectedAnswer = selectedAnswer,
                    showAnswer = showAnswer
                )(this)
            }
        }
    }
}
