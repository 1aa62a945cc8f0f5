/*
 * Clears the shared dropdown flag when a disclaimer menu item is tapped, closing the menu.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

internal class DismissDropDownItemAction(
    private val isDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDropDown.value = false
    }
}
