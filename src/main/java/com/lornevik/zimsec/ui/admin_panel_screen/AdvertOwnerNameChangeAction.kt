/*
 * Returns a callback that writes each new owner name into the given state.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState

internal fun AdvertOwnerNameChangeAction(advertOwnerName: MutableState<String>) = { it: String ->
    advertOwnerName.value = it
}
