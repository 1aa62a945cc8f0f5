/*
 * Same forwarding call as loadUploadPermissions, exposed under a refresh name.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

suspend fun ViewerScreenViewModel.refreshUploadPermissions() {
    this.getUploadPermissions()
}
