/*
 * Opens the disclaimer dropdown by setting the flag that DropdownTrigger passes as the menu's
 * expanded state.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

internal class ShowDropDownAction(
    private val isDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDropDown.value = true
    }
}
