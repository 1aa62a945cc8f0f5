package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Trailing icon of the advert image picker, shown only while no image has been chosen.
internal class AddAppAdvertImageIcon(
    private val imageOfAdvertLocalLink: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Reading the state's value here makes this recompose when the link changes, so the icon
        // disappears once an image is picked.
        if (imageOfAdvertLocalLink.value.isEmpty()){
            Icon(Icons.Default.ArrowDropDown, "add picker" )
        }
    }
}
