/*
 * Draws a warning icon with the disclaimer dropdown beside it; the menu's visibility follows the
 * shared isDropDown flag, which ShowDropDownAction sets and the two dismiss actions clear.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DropdownTrigger(
    private val isDropDown: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = "disclaimer"
        )
        // Reading isDropDown.value here makes the menu open or close whenever the flag changes.
        DropdownMenu(
            expanded = isDropDown.value,
            onDismissRequest = DismissDropDownAction(isDropDown),
            content = { DisclaimerMenuContent(isDropDown)(this) }
        )
    }
}
