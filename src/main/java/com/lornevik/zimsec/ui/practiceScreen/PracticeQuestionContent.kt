/*
 * Draws one practice question as a column: the question in bold, an italic prompt, four clickable
 * option rows between dividers, and an animated explanation at the bottom. The two MutableState
 * objects are shared with the owning screen and read during composition, so a write to either one
 * recomposes this content. Each row's colour comes from comparing selectedAnswer with that
 * option's text, and its click handler and body are built from the same state and question. The
 * explanation appears only when showAnswer is true and some answer has been selected.
 * question.answers must hold at least four entries, since indices 0 to 3 are read directly.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.models.PracticeQuestion

// Card content for a practice question: the question, its four options and the answer explanation.
// 'selectedAnswer' and 'showAnswer' are the MutableState objects owned by the PracticeScreen.
internal class PracticeQuestionContent(private val question: PracticeQuestion, private val selectedAnswer: MutableState<String>, private val showAnswer: MutableState<Boolean>) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = question.question,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "(Select your answer)",
                    color = MaterialTheme.colorScheme.secondary,
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Divider(modifier = Modifier.fillMaxWidth())
                // Selection is matched by answer text, not by position: if selectedAnswer holds
                // "B" and answers are ["A","B","C","D"], only this second-row check fails and the
                // second row turns primary. Two options with identical text would both highlight,
                // and the initial empty selection highlights none unless an option is itself
                // empty.
                val optionColor1: Color = if (selectedAnswer.value == question.answers[0]) {
                    // highlight the selected option
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.surface
                }

                // Setting fillMaxWidth after clickable makes the full-width strip respond to taps;
                // both the click handler and the row body receive the shared selection state.
                Surface(
                    modifier = Modifier
                        .clickable(onClick = SelectFirstAnswerAction(selectedAnswer, question))
                        .fillMaxWidth(),
                    color = optionColor1,
                    content = { AnswerOption0(question, selectedAnswer) }
                )
            Divider(modifier = Modifier.fillMaxWidth())
            val optionColor2: Color = if (selectedAnswer.value == question.answers[1]) {
                // highlight the selected option
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.surface
            }
            // SelectAnswer1 and AnswerOption1 take the state before the question, unlike the rows
            // above and below; keep this argument order when editing.
            Surface(
                modifier = Modifier
                    .clickable(onClick = SelectAnswer1(selectedAnswer, question))
                    .fillMaxWidth(),
                color = optionColor2,
                content = { AnswerOption1(selectedAnswer, question)() }
            )
            Divider(modifier = Modifier.fillMaxWidth())
            val optionColor3: Color = if (selectedAnswer.value == question.answers[2]) {
                // highlight the selected option
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.surface
            }
            Surface(
                modifier = Modifier
                    .clickable(onClick = SelectAnswer2(selectedAnswer, question))
                    .fillMaxWidth(),
                color = optionColor3,
                content = { AnswerOption2(question, selectedAnswer)() }
            )
            Divider(modifier = Modifier.fillMaxWidth())
            // Same pattern for the fourth option; a three-item answers list fails here during
            // composition.
            val optionColor4: Color = if (selectedAnswer.value == question.answers[3]) {
                // highlight the selected option
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.surface
            }
            Surface(
                modifier = Modifier
                    .clickable(onClick = SelectAnswer3(selectedAnswer, question))
                    .fillMaxWidth(),
                color = optionColor4,
                content = { AnswerOption3(question, selectedAnswer)() }
            )
            // This divider closes the option list. The AnimatedVisibility below animates the
            // explanation in and out as either state value changes, and an empty selection keeps
            // it hidden even when showAnswer is true.
            Divider(modifier = Modifier.fillMaxWidth())

            // The explanation is shown only once an answer has been selected and revealed
            AnimatedVisibility(
                visible = showAnswer.value && selectedAnswer.value.isNotEmpty(),
                content = { AnswerFeedbackContent(question, selectedAnswer)(this) }
            )
        }
    }
}
