/*
 * Shows one question paper as a card: SelectionElement builds the paper's label and hands it, with
 * the open callbacks, to SelectableText, which stacks the text above Open Question and Open Answer
 * buttons.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.data.QuestionPaper

@Composable
fun SelectableText(
    modifier: Modifier = Modifier,
    text: String,
    onOpenQuestion: () -> Unit = {},
    onOpenAnswer: () -> Unit = {}
) {
    // Lets the user select and copy the label text shown in the column.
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

/**
 * One paper of the list with its two open buttons. A failed answer open asks the caller whether
 * an answer exists; with none, the paper offers the update screen through navGate.
 */
@Composable
fun SelectionElement(
    paper: QuestionPaper,
    onError: () -> Unit,
    onClickAnswer: () -> Unit,
    onClickQuestion: () -> Unit,
    isOffline: Boolean,
    isAnswerAvailable: Boolean,
    navGate: (paperId: String) -> Unit
) {
    Card(modifier = Modifier.padding(5.dp)) {
        // The label reads subject and level, then month and year, then the paper number, plus an
        // offline line only when isOffline is true; each answer tap calls onError before
        // onClickAnswer.
        SelectableText(
            modifier = Modifier.padding(8.dp),
            text = "${paper.subject} ${paper.level}\n${paper.month} ${paper.year}\nPaper ${paper.paper}" +
                    if (isOffline) "\noffline" else "",
            onOpenQuestion = onClickQuestion,
            onOpenAnswer = {
                onError()
                onClickAnswer()
            }
        )
        // Only this button depends on isAnswerAvailable; Open Answer shows either way, and a tap
        // passes this paper's id to navGate.
        if (!isAnswerAvailable) {
            TextButton(onClick = { navGate(paper.id) }) {
                Text("Add the answer")
            }
        }
    }
}
