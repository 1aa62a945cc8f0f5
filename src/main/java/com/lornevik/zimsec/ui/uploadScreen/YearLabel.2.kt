package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun YearLabel(label: Int) {
    // The year is converted with toString, so no grouping separators appear.
    Text(text = label.toString())
}
