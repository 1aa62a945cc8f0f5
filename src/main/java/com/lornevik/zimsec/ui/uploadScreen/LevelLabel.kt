/*
 * Shows a level label as text, either as a returned composable lambda or drawn directly.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun levelLabel(label: String) = @Composable {
    Text(text = label)
}

@Composable
fun LevelLabel(label: String) {
    Text(text = label)
}
