/*
 * Returns a callback that opens the advert upload dialog by setting its flag to true.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState

internal fun ShowAdvertUploadDialogAction(isAdvertUploadDialogShown: MutableState<Boolean>) = {
    isAdvertUploadDialogShown.value = true
}
