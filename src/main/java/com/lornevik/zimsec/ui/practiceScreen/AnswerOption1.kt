package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * Clickable text for the second multiple choice option.
 *
 * @property selectedAnswer Holds the currently chosen answer.
 * @property practiceQuestion The current question whose answers are displayed.
 */
class AnswerOption1(
    private val selectedAnswer: MutableState<String>,
    private val practiceQuestion: PracticeQuestion
) {
    @Composable
    operator fun invoke() {
        // Matching is by text, so if two options share the same text, both turn white once either
        // is chosen.
        val textColor = if (selectedAnswer.value == practiceQuestion.answers[1]) Color.White
        else MaterialTheme.colorScheme.onSurface

        // Answers must hold at least two entries or this throws during composition. The handler
        // writes answers[1] into selectedAnswer.
        Text(text = practiceQuestion.answers[1],
            modifier = Modifier
                .clickable(onClick = SelectAnswer1Option(selectedAnswer, practiceQuestion))
                .padding(10.dp), color = textColor)
    }
}
