/*
 * Fills the disclaimer dropdown with one menu item per entry in Constants.disclaimer, each
 * labelled through DisclaimerItemLabel and closing the menu when tapped.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lornevik.zimsec.util.Constants

internal class DisclaimerMenuContent(
    private val isDropDown: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // An empty disclaimer list leaves the open menu with no items.
        for (item in Constants.disclaimer)
            DropdownMenuItem(
                text = { DisclaimerItemLabel(label = item)() },
                onClick = DismissDropDownItemAction(isDropDown)
            )
    }
}
