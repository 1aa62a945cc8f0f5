/*
 * Lets the print framework print an existing PDF. The layout step reports the file as one document
 * without counting pages, and the write step copies its bytes to the descriptor the framework
 * gives.
 */
package unnamed

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileOutputStream

/** Hands a downloaded PDF file to the platform print service as it is. */
internal class PdfPrintAdapter(private val file: File) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        // No page count is set, so the document info carries the unknown count. Passing true tells
        // the framework the layout changed.
        callback.onLayoutFinished(
            PrintDocumentInfo.Builder(file.name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),
            true
        )
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        // The whole file is copied whatever page ranges were asked for. use closes both streams
        // even when the copy throws.
        file.inputStream().use { input -> FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) } }
        // Reporting ALL_PAGES matches the whole-file copy above.
        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
    }
}
