/*
 * Shows a PDF document in a vertically scrolling reader and overlays its loading progress and
 * current page on top of it. Everything displayed comes from the caller's VerticalPdfReaderState:
 * loadPercent drives the progress bar, currentPage and pdfPageCount fill the page badge, and error
 * is logged.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rizzi.bouquet.VerticalPDFReader
import com.rizzi.bouquet.VerticalPdfReaderState

@Composable
fun PDFView(pdfState: VerticalPdfReaderState) {
    // Box stacks its children in declaration order, so the reader is drawn first and the progress
    // bar and page badge are layered above its top-left corner.
    Box(contentAlignment = Alignment.TopStart) {
        VerticalPDFReader(
            state = pdfState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // loading progress of the document, scaled from 0-100 to 0-1
            LinearProgressIndicator(
                progress = pdfState.loadPercent / 100f,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Green
            )
            // Keeps a 10dp gap between the progress bar and the page badge.
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Indents the page badge 16dp from the left edge.
                Spacer(modifier = Modifier.width(16.dp))

                // display the page number
                Column(
                    modifier = Modifier.background(
                        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f),
                        shape = MaterialTheme.shapes.medium
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // For example, currentPage 3 and pdfPageCount 12 read "Page: 3/12"; the bottom
                    // padding is 4dp, smaller than the other sides.
                    Text(
                        modifier = Modifier.padding(8.dp, 8.dp, 8.dp, 4.dp),
                        text = "Page: ${pdfState.currentPage}/${pdfState.pdfPageCount}",
                    )
                }

            }

        }

        // Keyed on the error value, so the effect reruns only when error changes, and an unchanged
        // error is logged once rather than on every recomposition.
        LaunchedEffect(pdfState.error) {
            val error = pdfState.error
            if (error != null) {
                // Only the message is logged, not the stack trace.
                Log.e("mytag", "HPDFView: " + error.message)
            }
        }
    }
}
