/*
 * Wraps an ACTION_SEND intent in a chooser with no title, so the user picks the receiving app each
 * time instead of a saved default.
 */
package com.lornevik.zimsec.util

import android.content.Context
import android.content.Intent

/** Opens the system share sheet with the link as plain text. */
fun shareLink(context: Context, link: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, link)
    }
    context.startActivity(Intent.createChooser(intent, null))
}
