/*
 * Shows a subject label as text, either as a returned composable lambda or drawn directly.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun subjectLabel(label: String) = @Composable {
    Text(text = label)
}

@Composable
fun SubjectLabel(label: String) {
    Text(text = label)
}
