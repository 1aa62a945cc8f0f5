package com.lornevik.zimsec.ui.pdfViewerScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Both callbacks default to no-ops, so the buttons stay clickable but do nothing unless handlers
 * are passed.
 */
@Composable
fun SelectableText(
    modifier: Modifier = Modifier,
    text: String,
    onOpenQuestion: () -> Unit = {},
    onOpenAnswer: () -> Unit = {}
) {
    // Selection spans every Text in the column, button labels included.
    SelectionContainer(
        modifier = modifier
    ) {
        Column {
            Text(
                text = text
            )
            Button(onClick = onOpenQuestion) {
                Text("Open Question")
            }
            Button(onClick = onOpenAnswer) {
                Text("Open Answer  ")
            }
        }
    }
}
