/*
 * Suspending extension that only forwards to the view model's getUploadPermissions.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

suspend fun ViewerScreenViewModel.loadUploadPermissions() {
    this.getUploadPermissions()
}
