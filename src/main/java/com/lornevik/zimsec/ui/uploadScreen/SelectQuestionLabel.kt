/*
 * Shows "Select question" with no padding spaces; it can only be called inside a Row.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SelectQuestionLabel() {
    Text("Select question")
}
