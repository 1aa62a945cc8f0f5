/*
 * Shows the admin sign-in dialog with email and password fields, a status line chosen from the
 * SignInState the caller passes in, and a Sign in button. The typed values are held locally and
 * reach the view model only as a HomeScreenEvents.LoginUser event when the button is pressed. The
 * caller owns the dialog's visibility: the dialog closes only by way of onDismiss, and it redraws
 * its status line whenever the caller passes a new authState.
 */
package com.lornevik.zimsec.ui.home_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lornevik.zimsec.MainActivity
import com.lornevik.zimsec.models.SignInState

/**
 * The admin sign-in dialog. The outcome comes back through the view model's uiEvent (collected in
 * collectSignInEvents); authState is only shown here.
 */
@Composable
fun LogInDialog(
    authState: SignInState,
    homeScreenViewmodel: HomeScreenViewmodel,
    activity: MainActivity,
    onDismiss: () -> Unit
) {
    // rememberSaveable keeps both typed values across recreation, such as a rotation, so reopening
    // the screen does not clear what the admin typed.
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }

    // A tap outside the card or the back key calls onDismiss; the dialog itself never hides, so
    // the caller must stop composing it.
    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column(
                modifier = Modifier.padding(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Admin sign in", fontWeight = FontWeight.Bold)
                OutlinedTextField(
                    value = email.value,
                    onValueChange = { email.value = it },
                    label = { Text(text = "Email") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = password.value,
                    onValueChange = { password.value = it },
                    label = { Text(text = "Password") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth()
                )
                // Only the status line depends on authState: Loading shows a spinner, Error shows
                // its message in the theme's error colour, Success shows the signed-in email, and
                // None shows nothing.
                when (authState) {
                    is SignInState.Loading -> CircularProgressIndicator(modifier = Modifier.padding(5.dp))
                    is SignInState.Error -> Text(
                        text = authState.error,
                        color = MaterialTheme.colorScheme.error
                    )
                    is SignInState.Success -> Text(text = "Signed in as ${authState.user.email}")
                    is SignInState.None -> {}
                }
                // Each press sends the current field values exactly as typed, empty strings
                // included; the result arrives later as a new authState or a uiEvent.
                Button(
                    onClick = {
                        homeScreenViewmodel.onEvent(HomeScreenEvents.LoginUser(email.value, password.value))
                    },
                    modifier = Modifier.padding(top = 10.dp)
                ) {
                    Text(text = "Sign in")
                }
            }
        }
    }
}
