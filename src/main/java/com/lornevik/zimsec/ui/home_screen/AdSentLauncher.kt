/*
 * Callback for a completed upload of advert details. It ignores the result value, then, in the
 * view model scope, emits AdSent before clearing the loading flag.
 */
package com.lornevik.zimsec.ui.home_screen

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.launch

class AdSentLauncher(
    private val viewModel: HomeScreenViewmodel
) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        viewModel.viewModelScope.launch {
            Log.e("mytag", "upLoadAdsImageDetails: a ")
            viewModel._uiEvent.emit(UiEvents.AdSent)
            viewModel._isLoading.value = false
            Log.e("mytag", "upLoadAdsImageDetails: b ")
        }
    }

}
