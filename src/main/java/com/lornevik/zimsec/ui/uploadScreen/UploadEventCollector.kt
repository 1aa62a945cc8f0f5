/*
 * Turns UI events from a flow into long Toasts on the given context. An error shows its message, a
 * success shows a fixed text and ShowToast shows its own text. Collecting a flow with this object
 * calls emit once for each event, in order.
 */
package com.lornevik.zimsec.ui.uploadScreen

import android.content.Context
import android.widget.Toast
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.flow.FlowCollector

class UploadEventCollector(
    private val context: Context,
): FlowCollector<UiEvents> {
    override suspend fun emit(value: UiEvents) {
        // Any other event kind reaches the empty else branch and shows nothing.
        when(value){
            is UiEvents.Error -> {
                Toast.makeText(
                    context,
                    value.message.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }
            is UiEvents.Success -> {
                // The success text is fixed, whatever the event carries.
                Toast.makeText(
                    context,
                    "Upload was successful",
                    Toast.LENGTH_LONG
                ).show()
            }
            is UiEvents.ShowToast -> {
                Toast.makeText(
                    context,
                    value.text,
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }

}
