/*
 * Returns a focus callback that sets the snackbar flag to true while focused and to false
 * otherwise.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal fun FocusSnackbarAction(showSnackbar: MutableState<Boolean>) = { it: FocusState ->
    showSnackbar.value = it.isFocused
}
