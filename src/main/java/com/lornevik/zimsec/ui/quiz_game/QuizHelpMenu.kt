/*
 * Shows an info icon next to a dropdown of game instructions whose visibility follows the shared
 * isDropDown flag. Dismissing the menu or clicking an item sets the flag to false.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class QuizHelpMenu(val isDropDown: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Info, contentDescription = "help")
        DropdownMenu(
            expanded = isDropDown.value,
            onDismissRequest = remember(isDropDown) { CloseDropdownAction(isDropDown) },
            content = { DropdownInstructionsContent(isDropDown)(this) }
        )
    }


}
