/*
 * Callback taking a Void? result, which it ignores; it emits PermissionsUpdate on the model's UI
 * event flow.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import androidx.lifecycle.viewModelScope
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.launch

internal class ViewerScreenViewModelPutUploadPermissionsTask (
    private val model: ViewerScreenViewModel
        ) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        // emit suspends, so it runs in a coroutine tied to the view model's lifetime.
        model.viewModelScope.launch {
            model._uiEvent.emit(
                UiEvents.PermissionsUpdate
            )
        }
    }
}
