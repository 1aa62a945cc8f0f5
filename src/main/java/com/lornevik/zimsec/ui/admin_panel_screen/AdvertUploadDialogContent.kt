/*
 * Renders a card form that writes every input into MutableState owned by the caller, so the values
 * outlive this composable and reach the submit action. Field edits, the focus hint, the image
 * picker and submit each go through small action builders. A spinner shows while the uploading
 * flag is true.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel

/**
 * The new-advert form: owner name, contacts and an image picked through the launcher. The hint
 * shows while the contacts field has focus.
 */
@Composable
internal fun advertUploadDialogContent(
    showSnackbar: MutableState<Boolean>,
    contactsOfTheAdvetiser: MutableState<String>,
    advertOwnerName: MutableState<String>,
    uploading: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    intent: Intent,
    imageOfAdvertLocalLink: MutableState<String>,
    homeScreenViewModel: HomeScreenViewmodel,
    currentDateAndTime: String
) {
    Card {
        Column(
            modifier = Modifier.padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "New advert", fontWeight = FontWeight.Bold)
            // Each field shows its state's current value and writes edits back through its action,
            // so text typed here lands in the caller's state.
            OutlinedTextField(
                value = advertOwnerName.value,
                onValueChange = AdvertOwnerNameChangeAction(advertOwnerName),
                label = { Text(text = "Owner name") },
                modifier = Modifier.fillMaxWidth()
            )
            // onFocusChanged drives showSnackbar, which the hint below reads.
            OutlinedTextField(
                value = contactsOfTheAdvetiser.value,
                onValueChange = ContactsChangeAction(contactsOfTheAdvetiser),
                label = { Text(text = "Contacts") },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged(FocusSnackbarAction(showSnackbar))
            )
            if (showSnackbar.value) {
                Snackbar(modifier = Modifier.padding(5.dp)) {
                    Text(text = "Tapping the advert opens its contacts as a link, e.g. https://wa.me/...")
                }
            }
            // Clicking starts the given intent through the launcher.
            OutlinedButton(
                onClick = LaunchIntentAction(launcher, intent),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
            ) {
                // With no image chosen, the empty link shows as "Advert image"; a long link is cut
                // to one line with an ellipsis.
                Text(
                    text = imageOfAdvertLocalLink.value.ifEmpty { "Advert image" },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // AddAppAdvertImageIcon returns a composable lambda, and the trailing () calls it
                // here inside the button.
                AddAppAdvertImageIcon(imageOfAdvertLocalLink)()
            }
            if (uploading.value) {
                CircularProgressIndicator(modifier = Modifier.padding(5.dp))
            }
            // The submit action receives the state holders themselves, along with the
            // date-and-time string, rather than their current values.
            Button(
                onClick = AddAppAdvertSubmit(
                    homeScreenViewModel,
                    currentDateAndTime,
                    uploading,
                    contactsOfTheAdvetiser,
                    imageOfAdvertLocalLink,
                    advertOwnerName
                ),
                modifier = Modifier.padding(top = 5.dp)
            ) {
                Text(text = "Submit")
            }
        }
    }
}
