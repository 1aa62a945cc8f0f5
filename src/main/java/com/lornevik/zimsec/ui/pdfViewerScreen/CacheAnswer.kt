/*
 * Records where a downloaded answer file is stored on the device, then asks the UI to open it. It
 * looks up the paper's location record by id. If a record exists, it sets the answer URI and
 * updates it; if not, it inserts a new record. Either way it then marks the loading dialog as
 * succeeded and emits an Open event with the file URI.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.lornevik.zimsec.data.LocationCacheInfoUI
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.toLocationCacheInfo
import com.lornevik.zimsec.data.toLocationCacheInfoUI
import com.lornevik.zimsec.util.LoadingState
import com.lornevik.zimsec.util.UiEvents
import java.io.File

suspend fun ViewerScreenViewModel.cacheAnswer(
    paper: QuestionPaper,
    localFile: File
) {
    //insert into locations
    var cacheInfoUI:LocationCacheInfoUI?
    try {
        // A null result means no record exists yet for this paper id.
        val cacheInfo = mongoDBRepository.getUrls(paper.id)
        cacheInfoUI = cacheInfo?.toLocationCacheInfoUI()
        if (cacheInfoUI != null){
            cacheInfoUI.answerLocalUrl = localFile.toURI().toString()
            mongoDBRepository.updateUrl(cacheInfoUI.toLocationCacheInfo())
        }
        else {

            cacheInfoUI = LocationCacheInfoUI(
                "",
                paper.id,
                localFile.toURI().toString(),
                ""
            )
            mongoDBRepository.insertUrl(cacheInfoUI.toLocationCacheInfo())
        }


        _loadingDialog.value = LoadingState.SUCCESS
        _uiEvent.emit(
            UiEvents.Open(localFile.toURI().toString())
        )
    } catch (e: Exception) {
        // Any failure in the lookup or update leads to inserting a fresh record, after which the
        // code still reports success and opens the file.
        val cacheInfoUI = LocationCacheInfoUI(
            "",
            paper.id,
            localFile.toURI().toString(),
            ""
        )
        mongoDBRepository.insertUrl(cacheInfoUI.toLocationCacheInfo())
        _loadingDialog.value = LoadingState.SUCCESS
        _uiEvent.emit(
            UiEvents.Open(localFile.toURI().toString())
        )

    }
}
