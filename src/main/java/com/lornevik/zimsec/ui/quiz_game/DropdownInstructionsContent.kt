/*
 * Fills the dropdown with one menu item per entry in Constants.gameInstructions, and
 * InstructionText draws each entry; when the list is empty there are no items. Clicking any item
 * writes false to the shared flag, so the menu closes.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lornevik.zimsec.util.Constants

internal class DropdownInstructionsContent(val isDropDown: MutableState<Boolean>) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Constants.gameInstructions.let { ls ->
            ls.forEach {
                DropdownMenuItem(
                    text = {
                        InstructionText(text = it)()
                    },
                    onClick = remember(isDropDown) { DismissDropdownAction(isDropDown) },
                )
            }
        }
    }
}
