/*
 * Shows the first answer as tappable text that stores that answer in the shared selection state
 * and turns white while it is selected.
 */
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
 * A tap overwrites whatever the state held, so options sharing one state act as a single choice.
 */
@Composable
internal fun AnswerOption0(
    practiceQuestion: PracticeQuestion,
    selectedAnswer: MutableState<String>
) {
    // Selection is matched by text, so two answers with identical text would both turn white.
    val textColor = if (selectedAnswer.value == practiceQuestion.answers[0]) Color.White
    else MaterialTheme.colorScheme.onSurface

    Text(text = practiceQuestion.answers[0],
        modifier = Modifier
            .clickable { selectedAnswer.value = practiceQuestion.answers[0] }
            .padding(10.dp), color = textColor)
}
