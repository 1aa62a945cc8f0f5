/*
 * Draws one disclaimer entry as medium label text in the theme's error colour; the caller builds
 * one instance per item.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class DisclaimerItemLabel(
    private val label: String
) {
    @Composable
    operator fun invoke() {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
