/*
 * Records where a downloaded question file was saved, then tells the viewer to open it. On invoke,
 * a coroutine is launched on the model's viewModelScope with the IO dispatcher. It looks up the
 * stored URLs for the paper's id, then either updates that record's local question URL or inserts
 * a new record. After either path, the loading dialog is set to SUCCESS and an Open event carrying
 * the file's URI is emitted.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import androidx.lifecycle.viewModelScope

import com.google.firebase.storage.FileDownloadTask
import com.lornevik.zimsec.data.LocationCacheInfoUI
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.toLocationCacheInfo
import com.lornevik.zimsec.data.toLocationCacheInfoUI
import com.lornevik.zimsec.util.LoadingState
import com.lornevik.zimsec.util.UiEvents

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as a function taking a download snapshot, so it can be passed where a (TaskSnapshot) ->
 * Unit listener is expected; the snapshot itself is never read.
 */
class CacheTheQuestionHandler(
    private val localFile: File, private val model: ViewerScreenViewModel,
    private val paper: QuestionPaper
) : (FileDownloadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: FileDownloadTask.TaskSnapshot) {
        localFile.canRead()
        model.viewModelScope.launch(Dispatchers.IO) {
            try {
                val info = model.mongoDBRepository.getUrls(paper.id)?.let {
                    it.toLocationCacheInfoUI()
                }

                // An existing record keeps its other fields and only has its question URL
                // replaced; with none, a new record is built with empty strings as the first and
                // third constructor arguments and the file URI as the fourth.
                if (info != null) {
                    info.questionLocalUrl = localFile.toURI().toString()
                    model.mongoDBRepository.updateUrl(info.toLocationCacheInfo())
                } else {
                    model.mongoDBRepository.insertUrl(
                        LocationCacheInfoUI(
                            "",
                            paper.id,
                            "",
                            localFile.toURI().toString()
                        ).toLocationCacheInfo()
                    )
                }
                model._loadingDialog.value = LoadingState.SUCCESS
                model._uiEvent.emit(UiEvents.Open(localFile.toURI().toString()))
            } catch (e: Exception) {
                model.mongoDBRepository.insertUrl(
                    LocationCacheInfoUI(
                        "",
                        paper.id,
                        "",
                        localFile.toURI().toString()
                    ).toLocationCacheInfo()
                )
                model._loadingDialog.value = LoadingState.SUCCESS
                model._uiEvent.emit(UiEvents.Open(localFile.toURI().toString()))
            }
        }
    }
}
