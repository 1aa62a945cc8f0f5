/*
 * Handles the menu's dismiss request by clearing the shared flag that keeps the dropdown open.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState

internal class DismissDropDownAction(
    private val isDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDropDown.value = false
    }
}
