/*
 * Shows a year as text; the lambda form accepts null, and then shows the text null.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun yearLabel(label: Int?) = @Composable {
    Text(text = label.toString())
}

@Composable
fun YearLabel(label: Int) {
    Text(text = label.toString())
}
