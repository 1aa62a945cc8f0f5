/*
 * A no-argument callback that copies a shared string state to the clipboard, then confirms with a
 * short toast.
 */
package com.lornevik.zimsec.ui.home_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class CopyTextAction(
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Reads text.value when invoked, not when constructed, so the latest state is copied.
        clipboardManager.setText(AnnotatedString(text.value))
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }
}
