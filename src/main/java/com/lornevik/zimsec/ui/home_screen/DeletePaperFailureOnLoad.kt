/*
 * Same reporting as the delete-side failure: clears loading, then emits DeletionFailed carrying
 * the exception's message text.
 */
package com.lornevik.zimsec.ui.home_screen

import com.lornevik.zimsec.util.UiEvents

class DeletePaperFailureOnLoad(private val viewmodel: HomeScreenViewmodel, private val exception: Exception) {
    suspend operator fun invoke() {
        viewmodel._isLoading.value = false
        viewmodel._uiEvent.emit(UiEvents.DeletionFailed(exception.message.toString()))
    }
}
