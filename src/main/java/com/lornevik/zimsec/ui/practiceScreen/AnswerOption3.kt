/*
 * Draws the fourth answer as tappable text whose click callback, a SelectAnswer3Option, stores
 * that answer in the shared selection state; the text turns white while the state holds it.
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
 * Displays and responds to the fourth answer choice.
 *
 * @property practiceQuestion Question containing options.
 * @property selectedAnswer State describing the user's selection.
 */
class AnswerOption3(
    private val practiceQuestion: PracticeQuestion,
    private val selectedAnswer: MutableState<String>
) {
    /**
     * Called like a composable function; reading selectedAnswer.value here recomposes the text
     * whenever the selection changes.
     */
    @Composable
    operator fun invoke() {
        val textColor = if (selectedAnswer.value == practiceQuestion.answers[3]) Color.White
        else MaterialTheme.colorScheme.onSurface

        // Index 3 is used both here and in SelectAnswer3Option, so changing one alone would show
        // one answer but select another.
        Text(text = practiceQuestion.answers[3],
            modifier = Modifier
                .clickable(onClick = SelectAnswer3Option(selectedAnswer, practiceQuestion))
                .padding(10.dp), color = textColor)
    }
}
