/*
 * Four text-only composables, one for each admin panel button, each showing its fixed label.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Labels of the admin panel's four buttons.

@Composable
internal fun uploadPermissionsLabel() {
    Text(text = "Upload permissions")
}

@Composable
internal fun uploadAdvertLabel() {
    Text(text = "Upload advert")
}

@Composable
internal fun myAdvertsLabel() {
    Text(text = "My adverts")
}

@Composable
internal fun papersListLabel() {
    Text(text = "Papers list")
}
