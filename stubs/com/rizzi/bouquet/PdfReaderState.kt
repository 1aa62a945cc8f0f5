// Stand-in for com.rizzi.bouquet's PdfReaderState, VerticalPdfReaderState and
// HorizontalPdfReaderState (Bouquet Compose PDF reader). The document is loaded by the reader
// composable; the page count comes from android.graphics.pdf.PdfRenderer when the file is local,
// or, where PdfRenderer counts none or fails (as under Robolectric), from the file's page objects ("/Type /Page").
package com.rizzi.bouquet

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File

@Stable
abstract class PdfReaderState(
    val resource: ResourceType,
    isZoomEnable: Boolean = false,
    isAccessibleEnable: Boolean = false,
) {
    var isZoomEnable by mutableStateOf(isZoomEnable)
    var isAccessibleEnable by mutableStateOf(isAccessibleEnable)

    /** The local file behind a file:// uri or url; null for anything else. */
    val file: File? = resource.localFile()

    var error: Throwable? by mutableStateOf(null)
        private set
    var loadPercent by mutableStateOf(0)
        private set
    var pdfPageCount by mutableStateOf(0)
        private set
    val isLoaded: Boolean get() = loadPercent == 100

    /** The stand-in shows only the first page. */
    val currentPage: Int = 1

    /**
     * Loads at once, so loadPercent goes straight from 0 to 100, where Bouquet raises it step by
     * step while downloading a remote file.
     */
    internal fun load() {
        if (isLoaded) return
        try {
            pdfPageCount = file?.let(::countPages) ?: 0
        } catch (e: Exception) {
            error = e
        }
        loadPercent = 100
    }
}

@Stable
class VerticalPdfReaderState(
    resource: ResourceType,
    isZoomEnable: Boolean = false,
    isAccessibleEnable: Boolean = false,
) : PdfReaderState(resource, isZoomEnable, isAccessibleEnable)

@Stable
class HorizontalPdfReaderState(
    resource: ResourceType,
    isZoomEnable: Boolean = false,
    isAccessibleEnable: Boolean = false,
) : PdfReaderState(resource, isZoomEnable, isAccessibleEnable)

internal val ResourceType.documentUri: Uri
    get() = when (this) {
        is ResourceType.Local -> uri
        is ResourceType.Remote -> Uri.parse(url)
    }

private fun ResourceType.localFile(): File? =
    documentUri.let { if (it.scheme == "file") it.path?.let(::File) else null }

private fun countPages(file: File): Int = runCatching {
    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
        PdfRenderer(descriptor).use { it.pageCount }
    }
}.getOrNull()?.takeIf { it > 0 } ?: Regex("/Type\\s*/Page(?![A-Za-z])").findAll(file.readText(Charsets.ISO_8859_1)).count()
