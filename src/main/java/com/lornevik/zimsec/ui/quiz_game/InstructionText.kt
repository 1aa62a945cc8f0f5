/*
 * Draws one instruction string in the theme's error colour with labelMedium type; invoke must be
 * called from inside a composable.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class InstructionText(val text:String) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
