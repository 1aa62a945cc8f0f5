// Stand-in for com.rizzi.bouquet's VerticalPDFReader and HorizontalPDFReader (Bouquet Compose PDF
// reader): instead of rendering pages it names the open document and its page position.
package com.rizzi.bouquet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun VerticalPDFReader(state: VerticalPdfReaderState, modifier: Modifier) {
    PdfPlaceholder(state, modifier)
}

@Composable
fun HorizontalPDFReader(state: HorizontalPdfReaderState, modifier: Modifier) {
    PdfPlaceholder(state, modifier)
}

@Composable
private fun PdfPlaceholder(state: PdfReaderState, modifier: Modifier) {
    LaunchedEffect(state) { state.load() }
    // isZoomEnable and isAccessibleEnable are ignored here, while Bouquet's readers honor them.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = state.file?.name ?: state.resource.documentUri.toString(), color = Color.White)
            Text(text = "Page ${state.currentPage} of ${state.pdfPageCount}", color = Color.White)
        }
    }
}
