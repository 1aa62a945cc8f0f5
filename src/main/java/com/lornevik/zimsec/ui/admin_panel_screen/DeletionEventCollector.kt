/*
 * Builds a FlowCollector that AdminListScreen attaches to the home view model's events; it turns
 * the two deletion outcomes into toasts.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ends the deleting state of the admin lists and tells how the delete went; other events are
 * ignored.
 */
internal fun DeletionEventCollector(
    context: Context,
    isAdDeleting: MutableState<Boolean>
): FlowCollector<UiEvents> =
    FlowCollector { event ->
        when (event) {
            is UiEvents.DeletionPassed -> {
                // Both outcomes clear the flag first, so the progress bar goes away whether the
                // delete passed or failed.
                isAdDeleting.value = false
                Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show()
            }
            is UiEvents.DeletionFailed -> {
                isAdDeleting.value = false
                // The failure message is shown for the long duration.
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
    }
