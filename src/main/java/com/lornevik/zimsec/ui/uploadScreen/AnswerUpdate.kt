/*
 * Lets a user pick a PDF on the device and submit it as the new answer for one paper, which is
 * found by id among the viewer view model's unfiltered papers. The picker launcher stores the
 * chosen content URI in local state, and that reveals an upload button. The upload button opens a
 * confirmation dialog, and only the dialog's Confirm button sends
 * UploadScreenEvent.OnAnswerUpdate, after checking userPerm. Outcomes come back through the upload
 * view model's uiEvent flow, which is collected once and shown as toasts, while isLoading drives a
 * loader animation.
 */
package com.lornevik.zimsec.ui.uploadScreen

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.R
import com.lornevik.zimsec.data.PdfDocument
import com.lornevik.zimsec.ui.home_screen.urlIntent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.ShowLottieAnimation
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.launch

@Composable
fun AnswerUpdateScreen(id: String, viewModel: UploadScreenViewModel, viewerScreenViewModel: ViewerScreenViewModel) {

    // Collected as Compose state, so each change in the view model's loading flag recomposes the
    // screen and toggles the loader below.
    val isLoading by viewModel.isLoading.collectAsState()
    // Holds the picked file's content URI as a string, and empty means nothing is chosen. Empty
    // hides the upload button and is checked again before sending. Every dialog exit except the
    // snackbar path resets it to empty, so each attempt needs a fresh pick.
    var localUrlAnswer by remember {
        mutableStateOf("")
    }

    val context = LocalContext.current
    // Set only by the upload button, and cleared by Confirm on the permitted path, by Cancel, or
    // by dismissing the dialog.
    var showDialog by remember {
        mutableStateOf(false)
    }

    // Tied to this composable and cancelled when it leaves composition; it lets a click handler
    // call the suspending showSnackbar.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Because the list is collected as state, a list that loads or changes after the screen opens
    // reruns the lookup below on recomposition.
    val unFilteredPapers by viewerScreenViewModel.unFilteredPapers
        .collectAsState()
    // find returns the first paper with a matching id, or null, and null switches the screen to
    // the message branch.
    val paper = unFilteredPapers.find {
        it.id == id
    }


    // The Confirm handler treats null as having no connection, and a non-null value whose update
    // is false leads to the admin-permission snackbar.
    val userPerm by viewerScreenViewModel.userPerm.collectAsState()


    // Asks the system picker for PDF documents. CATEGORY_OPENABLE limits the results to URIs that
    // can be opened as streams.
    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "application/pdf"
        addCategory(Intent.CATEGORY_OPENABLE)
    }


    val intent3 = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "application/pdf"
        addCategory(Intent.CATEGORY_OPENABLE)
    }

    // Keeps the returned URI only when both the result intent and its data are non-null, so a pick
    // that returns nothing leaves the earlier choice unchanged.
    val startForResult =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let {
                localUrlAnswer = it.toString()
            }
        }



    // The constant key starts this effect once and keeps it from restarting on recomposition, so
    // only one collector runs; it is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvents.Error -> {
                    // toString turns whatever type message has into the toast text.
                    Toast.makeText(context, event.message.toString(), Toast.LENGTH_LONG).show()
                }

                is UiEvents.Success -> {
                    // The success text is fixed here, so nothing from the Success event itself is
                    // shown.
                    Toast.makeText(context, "Upload was successful", Toast.LENGTH_LONG).show()
                }

                is UiEvents.ShowToast -> {
                    Toast.makeText(context, event.text, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
    // The snackbar host is wired into the Scaffold so the permission snackbar raised from the
    // dialog has somewhere to appear.
    Scaffold(

        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { paddingValues ->
        paddingValues.toString()

        Column(
            modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // UI logic based on whether a paper object is found
            if (paper != null) {
                // UI for uploading a new file based on the 'paper' object
                Text(
                    text = ""
                )


                // The same intent is launched on every press, and each successful pick overwrites
                // the stored URI.
                Button(
                    onClick = { startForResult.launch(intent) }, colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary, contentColor = Color.White
                    )
                ) { SelectAnswerLabel() }
                // Offer confirmation once a file has been selected
                if (localUrlAnswer.isNotEmpty()) {
                    // Only opens the dialog; nothing is sent until Confirm is pressed.
                    Button(
                        onClick = {
                            showDialog = true
                        }, colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White
                        )
                    ) {
                        UploadButtonLabel()
                    }
                }

                // Shown below the buttons while the view model reports loading. The buttons have
                // no enabled setting, so they stay clickable meanwhile.
                if (isLoading) {
                    ShowLottieAnimation(anim = R.raw.loader2, modifier = Modifier.padding(20.dp))
                }

                // Display confirmation dialog
                if (showDialog) {
                    // Dismissing the dialog from outside clears the chosen file as well as closing
                    // it, the same as Cancel.
                    AlertDialog(onDismissRequest = {
                        localUrlAnswer = ""
                        showDialog = false
                    },
                        confirmButton = {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Confirm Button
                                Button(
                                    onClick = {
                                        if (userPerm != null) {
                                            // userPerm is a delegated local, so Kotlin cannot
                                            // smart-cast it after the null check, and it is read
                                            // again with !!.
                                            if (userPerm!!.update) {
                                                // Logic for confirming upload
                                                if (localUrlAnswer.isNotEmpty()) {
                                                    // paper is non-null inside this branch. It is sent
                                                    // along with a PdfDocument whose first argument is
                                                    // empty and whose second is the picked URI, and the
                                                    // view model handles the event.
                                                    viewModel.onEvent(
                                                        UploadScreenEvent.OnAnswerUpdate(
                                                            paper, PdfDocument("", localUrlAnswer)
                                                        )
                                                    )
                                                }
                                                // Close the dialog after confirming
                                                localUrlAnswer = ""
                                                // Clearing the URI also hides the upload button, so
                                                // the same file cannot be sent again without a new
                                                // pick.
                                                showDialog = false
                                            } else {
                                                // showSnackbar suspends until the snackbar is
                                                // dismissed or its action is tapped, which is why it
                                                // needs a coroutine. On this path the dialog and the
                                                // picked file stay as they are.
                                                coroutineScope.launch {
                                                    when (snackbarHostState.showSnackbar(
                                                        message = "You need admin permission",
                                                        actionLabel = "get permission",
                                                        withDismissAction = false,
                                                    )) {

                                                        // A plain dismissal does nothing further.
                                                        SnackbarResult.Dismissed -> Unit
                                                        // Tapping the action opens an external link through
                                                        // urlIntent to ask for permission.
                                                        SnackbarResult.ActionPerformed -> {
                                                            // Open the permission request link
                                                            urlIntent(context, "https://chat.example/message/EXAMPLE")
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Reached only when userPerm is null. The dialog stays
                                            // open and the picked file is kept, so the user can
                                            // retry.
                                            Toast.makeText(
                                                context,
                                                "You have no internet connection to upload",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }

                                    }, modifier = Modifier.padding(10.dp), colors = ButtonDefaults.buttonColors(
                                        containerColor = MaterialTheme.colorScheme.primary,
                                        contentColor = Color.White
                                    )
                                ) {
                                    Text(text = "Confirm")
                                }

                                // Cancel Button
                                Button(
                                    onClick = {
                                        localUrlAnswer = ""
                                        // Close the dialog without taking any action
                                        showDialog = false
                                    }, modifier = Modifier.padding(10.dp), colors = ButtonDefaults.buttonColors(
                                        containerColor = MaterialTheme.colorScheme.primary,
                                        contentColor = Color.White
                                    )
                                ) {
                                    Text(text = "Cancel")
                                }
                            }
                        },
                        title = {
                            Text(text = "Update answer")
                        },
                        text = {
                            Text(text = "Do you want to upload this answer?")
                        },
                        containerColor = MaterialTheme.colorScheme.surface
                    )
                }
            } else {
                // UI for displaying a message when no paper is found and hence no upload parameters
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Shown when no paper in the unfiltered list has the given id, in place of the
                    // picker and dialog.
                    Text(
                        text = "This paper has an answer",
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }

}
