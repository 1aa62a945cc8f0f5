/*
 * Extension that only forwards to the view model's getDucumentFromfirestore call.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

fun ViewerScreenViewModel.loadDocumentFromFirestore() {
    this.getDucumentFromfirestore()
}
