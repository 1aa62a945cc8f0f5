/*
 * Reacts to a successful deletion by clearing the loading flag and emitting DeletionPassed.
 */
package com.lornevik.zimsec.ui.home_screen

import androidx.lifecycle.viewModelScope

import com.lornevik.zimsec.util.UiEvents

import kotlinx.coroutines.launch

class AdDeleteCallback(
    private val viewmodel: HomeScreenViewmodel
): (Void?) -> Unit {
    override fun invoke(result: Void?) {
        //success deleting
        viewmodel.viewModelScope.launch {
            viewmodel._isLoading.value = false
            viewmodel._uiEvent.emit(UiEvents.DeletionPassed)
        }
    }
}
