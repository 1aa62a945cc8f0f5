/*
 * Sets the viewer model's loading dialog state to ERROR and does nothing else.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.lornevik.zimsec.util.LoadingState

suspend fun ViewerScreenViewModel.cacheTheAnswerFailed() {
    _loadingDialog.value = LoadingState.ERROR
}
