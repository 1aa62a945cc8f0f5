/*
 * Shows the feedback after a practice question is answered: a bold verdict line, then the
 * question's correct answer. The class holds the question and a MutableState with the chosen
 * answer. invoke reads that state during composition, so any write to it, such as from the select
 * actions, redraws the verdict.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.lornevik.zimsec.models.PracticeQuestion

/**
 * selectedAnswer belongs to the caller; this class only reads it.
 */
class AnswerFeedbackContent(
    private val practiceQuestion: PracticeQuestion,
    private val selectedAnswer: MutableState<String>
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Indexing answers[0..3] needs at least four entries, or it throws
                // IndexOutOfBoundsException. Putting answer 1 first does not change the membership
                // test below.
                val orderedAnswers = listOf(
                    practiceQuestion.answers[1],
                    practiceQuestion.answers[0],
                    practiceQuestion.answers[2],
                    practiceQuestion.answers[3]
                )

                // The correct answer is among the first four options
                if (orderedAnswers.contains(practiceQuestion.answer)) {
                    // Counts as correct only on exact string equality, so "Paris " selected
                    // against "Paris" gets the error-coloured message.
                    Text(
                        text = if (selectedAnswer.value == practiceQuestion.answer) "Good work! your answer is correct" else "Sorry wrong answer ",
                        color = if (selectedAnswer.value == practiceQuestion.answer) Color(
                            0xFF004D40
                        ) else MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                } else {
                    // Reached only when the answer string is not one of the four options; the
                    // label stays neutral, and its colour still follows the equality check.
                    Text(
                        text = "Your answer is :",
                        color = if (selectedAnswer.value == practiceQuestion.answer) Color.Green else MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            // Shown in both branches, so the correct answer appears whatever was selected.
            Text(
                text = practiceQuestion.answer,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
