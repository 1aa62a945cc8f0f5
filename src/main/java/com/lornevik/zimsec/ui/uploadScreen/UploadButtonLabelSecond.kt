/*
 * Draws the word "Upload" centred in its text box, with 4 dp of padding on every side; the
 * RowScope receiver means it can only be called inside a Row, such as a Material3 button's
 * content.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.UploadButtonLabelSecond() {
    Text(text = "Upload", modifier = Modifier.padding(4.dp), textAlign = TextAlign.Center)
}
