package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shows the level text unchanged, with no formatting applied here.
 */
@Composable
fun LevelLabel(label: String) {
    Text(text = label)
}
