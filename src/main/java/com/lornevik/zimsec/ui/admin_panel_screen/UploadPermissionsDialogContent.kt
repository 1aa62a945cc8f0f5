/*
 * Shows two switches bound to state owned by the caller, and a Save button that sends both values
 * to the viewer view model as one UserUploadPermissions. A LaunchedEffect copies the loaded
 * permissions into the switches, so toggling changes only local state until Save is pressed.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.data.UserUploadPermissions
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenEvent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel

/**
 * The two upload switches: bothUpload is the create flag (new papers), answerUpload the update
 * flag (answers). They start from the saved permissions once these are loaded.
 */
@Composable
internal fun uploadPermissionsDialogContent(
    userPerm: State<UserUploadPermissions?>,
    bothUpload: MutableState<Boolean>,
    viewerScreenViewModel: ViewerScreenViewModel,
    answerUpload: MutableState<Boolean>,
) {
    // Keyed on the loaded value, so it reruns whenever a new permissions object arrives,
    // overwriting any unsaved toggles, and does nothing while the value is null.
    LaunchedEffect(userPerm.value) {
        userPerm.value?.let {
            bothUpload.value = it.create
            answerUpload.value = it.update
        }
    }
    Card {
        Column(modifier = Modifier.padding(15.dp)) {
            Text(text = "Upload permissions", fontWeight = FontWeight.Bold)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "Upload papers", modifier = Modifier.weight(1f))
                // Each switch writes straight into its state, so the next recomposition shows the
                // new position.
                Switch(checked = bothUpload.value, onCheckedChange = { bothUpload.value = it })
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "Update answers", modifier = Modifier.weight(1f))
                Switch(checked = answerUpload.value, onCheckedChange = { answerUpload.value = it })
            }
            // Save builds a fresh object from both switches at click time; it does not close the
            // dialog.
            Button(onClick = {
                viewerScreenViewModel.onEvent(
                    ViewerScreenEvent.UpdatUserUploadPermissons(
                        UserUploadPermissions(create = bothUpload.value, update = answerUpload.value)
                    )
                )
            }) {
                Text(text = "Save")
            }
        }
    }
}
