/*
 * Shows the current answer string as a bold headline with 5 dp padding; because it reads
 * answer.value during composition, any write to that state elsewhere makes this text recompose
 * with the new value.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class AnswerText(
    private val answer: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = answer.value, modifier = Modifier.padding(5.dp),
            fontWeight = FontWeight.Bold, style = MaterialTheme
                .typography.headlineLarge
        )
    }
}
