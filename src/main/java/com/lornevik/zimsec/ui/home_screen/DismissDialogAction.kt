/*
 * A no-argument callback that hides a dialog by setting its shared flag to false.
 */
package com.lornevik.zimsec.ui.home_screen

import androidx.compose.runtime.MutableState

internal class DismissDialogAction (private val isDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isDialog.value = false
    }
}
