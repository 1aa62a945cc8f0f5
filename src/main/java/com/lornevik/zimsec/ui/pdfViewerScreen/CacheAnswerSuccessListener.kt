/*
 * Callback for a finished Firebase Storage download. It hands the file to cacheAnswer on an IO
 * coroutine in the view model's scope, so the database work runs off the main thread.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import androidx.lifecycle.viewModelScope
import com.google.firebase.storage.FileDownloadTask
import com.lornevik.zimsec.data.QuestionPaper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheAnswerSuccessListener(
    private val localFile: File,
    private val model: ViewerScreenViewModel,
    private val paper: QuestionPaper
) : (FileDownloadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: FileDownloadTask.TaskSnapshot) {
        localFile.canRead()
        model.viewModelScope.launch(Dispatchers.IO) {
            model.cacheAnswer(paper, localFile)

        }

    }
}
