/*
 * Defines a closed set of events for the viewer screen. Events with no data are singleton objects;
 * the rest are data classes that carry a question paper, filter values, cache info or upload
 * permissions. Since the class is sealed, a `when` over it can be checked for exhaustiveness.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import android.content.Context
import com.lornevik.zimsec.data.LocationCacheInfoUI
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.UserUploadPermissions

sealed class ViewerScreenEvent {
    object ShowLoadingDialog : ViewerScreenEvent()
    object StopLoading : ViewerScreenEvent()
    object NoNetwork : ViewerScreenEvent()
    /**
     * The context is part of the generated equals and hashCode, so two requests for the same paper
     * with different contexts are not equal.
     */
    data class OnCacheQuestionRequest(
        val paper: QuestionPaper,
        var context: Context
    ) : ViewerScreenEvent()

    data class OnCacheAnswerRequest(val paper: QuestionPaper, var context: Context) : ViewerScreenEvent()

    /**
     * Carries only the paper, unlike the cache requests, which also pass a Context.
     */
    data class OnGetQuestionUrl(val paper: QuestionPaper) : ViewerScreenEvent()
    data class OnGetAnswerUrl(val paper: QuestionPaper) : ViewerScreenEvent()

    object Reload : ViewerScreenEvent()
    object BackHome : ViewerScreenEvent()
    data class Filter(val subject: String, val level: String, val isDone: Boolean) : ViewerScreenEvent()
    data class UpdateLocalCacheInfo(var cacheInfo: LocationCacheInfoUI) : ViewerScreenEvent()
    data class UpdatUserUploadPermissons(val permissions: UserUploadPermissions) : ViewerScreenEvent()
    object DoubleClick : ViewerScreenEvent()
    object ShareFile : ViewerScreenEvent()
    object SaveFile : ViewerScreenEvent()
    object PrintFile : ViewerScreenEvent()
    object OpenInGoodReader : ViewerScreenEvent()

}
