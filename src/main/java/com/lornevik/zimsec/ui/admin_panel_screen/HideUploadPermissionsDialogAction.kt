/*
 * Returns a callback that sets the given shown flag to false only when invoked.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState

internal fun HideUploadPermissionsDialogAction(isUploadPermissonsDialogShown: MutableState<Boolean>) = {
    isUploadPermissonsDialogShown.value = false
}
