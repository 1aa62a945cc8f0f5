/*
 * Reports a failed advert image deletion: clears the loading flag and emits DeletionFailed with
 * the exception message.
 */
package com.lornevik.zimsec.ui.home_screen

import com.lornevik.zimsec.util.UiEvents

class DeleteAdvertImageFailure(private val viewmodel: HomeScreenViewmodel, private val exception: Exception) {
    suspend operator fun invoke() {
        viewmodel._isLoading.value = false
        viewmodel._uiEvent.emit(UiEvents.DeletionFailed(exception.message.toString()))
    }
}
