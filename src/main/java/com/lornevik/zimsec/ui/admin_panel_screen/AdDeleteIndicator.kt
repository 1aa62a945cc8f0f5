/*
 * Shows a full-width progress bar only while the shared deleting flag is true, and nothing
 * otherwise; it recomposes whenever that flag changes.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Header of the admin lists: a progress bar while a delete runs.
 */
@Composable
internal fun AdDeleteIndicator(isAdDeleting: MutableState<Boolean>) {
    if (isAdDeleting.value) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
}
