/*
 * Failure path for sending an advert: it clears loading, logs, then emits AdSendingFailed, and
 * must run inside a coroutine.
 */
package com.lornevik.zimsec.ui.home_screen

import android.util.Log
import com.lornevik.zimsec.util.UiEvents

internal suspend fun HomeScreenViewmodel.reportAdSendingFailed() {
    _isLoading.value = false
    Log.e("mytag", "upLoadAdsImageFile: 4 ")
    _uiEvent.emit((
            UiEvents.AdSendingFailed
            ))
}
