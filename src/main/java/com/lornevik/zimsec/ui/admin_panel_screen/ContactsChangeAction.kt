/*
 * Returns a callback that stores each new contacts text in the shared advertiser state.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState

internal fun ContactsChangeAction(contactsOfTheAdvetiser: MutableState<String>) = { it: String ->
    contactsOfTheAdvetiser.value = it
}
