/*
 * Draws a full-width card with a bold heading, a read-only field showing text.value with a copy
 * button in its trailing slot, and a Close button below. The panel keeps no state of its own: the
 * shown number and whether the panel is open both live in the caller's MutableState objects.
 */
package com.lornevik.zimsec.ui.home_screen

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.R

/**
 * The donation panel: shows the number in text, copies it on request and closes itself through
 * isDialog.
 */
@Composable
internal fun AdContent(
    isDialog: MutableState<Boolean>,
    text: MutableState<String>,
    clipboardManager: ClipboardManager,
    context: Context
) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(5.dp)) {
        Column(modifier = Modifier.padding(10.dp)) {
            Text(text = "Support us by donating to", fontWeight = FontWeight.Bold)
            // The field is read-only and edits go to IgnoreTextChange rather than into text, so
            // the shown value changes only when the caller writes text.value.
            OutlinedTextField(
                value = text.value,
                onValueChange = IgnoreTextChange,
                readOnly = true,
                modifier = Modifier.fillMaxWidth(),
                trailingIcon = {
                    IconButton(onClick = CopyTextAction(clipboardManager, context, text)) {
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_content_copy_24),
                            contentDescription = "Copy"
                        )
                    }
                }
            )
            TextButton(onClick = DismissDialogAction(isDialog)) {
                Text(text = "Close")
            }
        }
    }
}
