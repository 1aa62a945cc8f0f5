package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SubjectLabel(label: String) {
    // Renders the subject name unchanged; callers supply any display formatting.
    Text(text = label)
}
