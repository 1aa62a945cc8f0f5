/*
 * Shows one practice question as a column: a header built by QuestionHeaderContent, then an
 * elevated card filled by PracticeQuestionContent. The header gets the question counters and the
 * drop-down flag, while the card gets this question's shuffled copy, its selected answer and the
 * shared showAnswer flag.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.models.PracticeQuestion

/**
 * One practice question: the header with its number and the disclaimer, then the question card.
 */
@Composable
fun LazyItemScope.PracticeCard(
    item: PracticeQuestion,
    questionNumber: MutableState<Int>,
    totalQuestionNumber: MutableState<Int>,
    isDropDown: MutableState<Boolean>,
    showAnswer: MutableState<Boolean>
) {
    // Answers are presented in a random order, shuffled once per question
    val question = remember(item) { item.copy(answers = item.answers.shuffled()) }
    // Each question starts with no answer selected
    val selectedAnswer = rememberSaveable(item, init = SelectedAnswerInitializer)
    Column {
        // The header content is invoked with this item's LazyItemScope as its receiver, so it can
        // use item-level modifiers.
        QuestionHeaderContent(questionNumber, totalQuestionNumber, isDropDown)(this@PracticeCard)
        Card(
            elevation = CardDefaults.cardElevation(
                defaultElevation = 10.dp
            )
        ) {
            // Here the receiver is the card's own ColumnScope.
            PracticeQuestionContent(question, selectedAnswer, showAnswer)(this)
        }
    }
}
