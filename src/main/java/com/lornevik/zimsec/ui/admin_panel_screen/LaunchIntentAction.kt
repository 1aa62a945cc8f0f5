/*
 * Returns a no-argument callback that launches the given intent through the activity result
 * launcher on each call, so the result goes to that launcher's handler.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal fun LaunchIntentAction(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    intent: Intent,
) = {
    launcher.launch(intent)
}
