/*
 * Defines the one-off messages the view models emit through their uiEvent flows. Those flows are
 * SharedFlows, so each event is delivered once to the current collector. Objects carry no data,
 * and data classes carry what the screen needs to act, such as a paper together with its local
 * cache paths.
 */
package com.lornevik.zimsec.util

import com.lornevik.zimsec.data.LocationCacheInfoUI
import com.lornevik.zimsec.data.QuestionPaper

/**
 * One-off events that view models send to their screens. Not sealed: each collector handles only
 * the events it cares about.
 */
abstract class UiEvents {
    object AdSendingFailed : UiEvents()
    object AdSent : UiEvents()
    data class DeletionFailed(val message: String) : UiEvents()
    object DeletionPassed : UiEvents()
    /**
     * The message is nullable because it is usually taken from an exception's message.
     */
    data class Error(val message: String?) : UiEvents()
    object NavigateToAdminPannel : UiEvents()
    data class Open(val url: String) : UiEvents()
    /**
     * Carries the paper's local cache paths along with the paper, so the screen can open a
     * downloaded copy instead of fetching the file again.
     */
    data class OpenAnswer(val paper: QuestionPaper, val locationCacheInfo: LocationCacheInfoUI) : UiEvents()
    data class OpenQuestion(val paper: QuestionPaper, val locationCacheInfo: LocationCacheInfoUI) : UiEvents()
    object PermissionsUpdate : UiEvents()
    data class ShowSnackBar(val message: String) : UiEvents()
    data class ShowToast(val text: String) : UiEvents()
    object Success : UiEvents()
    data class Toaster(val msg: String) : UiEvents()
}
