/*
 * A click callback for each instruction item that sets the shared dropdown flag to false.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState

internal class DismissDropdownAction(val isDropDown: MutableState<Boolean>):  () -> Unit {
    override fun invoke() {
        isDropDown.value = false
    }
}
