/*
 * Shows "Select Paper" in a Row; the trailing spaces widen the label.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SelectPaperLabel() {
    Text("Select Paper  ")
}
