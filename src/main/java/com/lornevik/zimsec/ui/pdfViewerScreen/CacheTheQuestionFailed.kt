/*
 * Switches the viewer model's loading dialog to ERROR and logs the exception's message under the
 * tag mytag.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import android.util.Log

import com.lornevik.zimsec.util.LoadingState

suspend fun ViewerScreenViewModel.cacheTheQuestionFailed(e: Exception) {
    _loadingDialog.value = LoadingState.ERROR
    Log.e("mytag", "cacheTheQuestion:${e.message} ")
}
