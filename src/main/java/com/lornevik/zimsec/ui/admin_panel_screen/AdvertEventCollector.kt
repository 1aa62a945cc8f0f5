/*
 * Turns advert upload events into updates of shared Compose state for the admin panel. The caller
 * passes the form fields and the dialog and upload flags as MutableState objects, and the returned
 * FlowCollector writes to them as each event arrives. A successful send resets the form. A failed
 * send keeps the entered values so that a snackbar Retry can resubmit them to the home screen view
 * model.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.ui.home_screen.HomeScreenEvents
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * currentDateAndTime is fixed when the collector is built, so a retried advert carries that same
 * timestamp rather than the time of the retry.
 */
internal fun AdvertEventCollector(
    context: Context,
    imageOfAdvertLocalLink: MutableState<String>,
    advertOwnerName: MutableState<String>,
    contactsOfTheAdvetiser: MutableState<String>,
    isAdvertUploadDialogShown: MutableState<Boolean>,
    uploading: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    homeScreenViewModel: HomeScreenViewmodel,
    currentDateAndTime: String
): FlowCollector<UiEvents> =
    FlowCollector { event ->
        when (event) {
            is UiEvents.AdSent -> {
                // The form is cleared and the upload flag is turned off before the snackbar
                // appears, so the state is reset while the message is still on screen.
                imageOfAdvertLocalLink.value = ""
                advertOwnerName.value = ""
                contactsOfTheAdvetiser.value = ""
                isAdvertUploadDialogShown.value = false
                uploading.value = false
                // showSnackbar suspends until the message goes away, so it runs in a launched
                // coroutine.
                coroutineScope.launch {
                    snackbarHostState.showSnackbar("Advert sent")
                }
            }

            is UiEvents.AdSendingFailed -> {
                // Only the upload flag is reset here, and the form values stay so that Retry can
                // send them again.
                uploading.value = false
                coroutineScope.launch {
                    val snackbarResult = snackbarHostState.showSnackbar(
                        message = "Error Occurred",
                        actionLabel = "Retry"
                    )
                    when (snackbarResult) {
                        // Dismissed clears the form and closes the dialog, as success does.
                        SnackbarResult.Dismissed -> {
                            imageOfAdvertLocalLink.value = ""
                            advertOwnerName.value = ""
                            contactsOfTheAdvetiser.value = ""
                            isAdvertUploadDialogShown.value = false
                        }
                        SnackbarResult.ActionPerformed -> {
                            // Retry resends only if all three fields are still non-empty. If any
                            // of them was cleared, the else branch resets the form and shows a
                            // toast instead.
                            if (contactsOfTheAdvetiser.value.isNotEmpty() &&
                                imageOfAdvertLocalLink.value.isNotEmpty() &&
                                advertOwnerName.value.isNotEmpty()
                            ) {
                                uploading.value = true
                                homeScreenViewModel.onEvent(
                                    HomeScreenEvents.AddAdvert(
                                        Advert(
                                            localLinkOfImage = imageOfAdvertLocalLink.value,
                                            contactsOfAdvertiser = contactsOfTheAdvetiser.value,
                                            ownerName = advertOwnerName.value,
                                            timeStamp = currentDateAndTime
                                        )
                                    )
                                )
                            } else {
                                imageOfAdvertLocalLink.value = ""
                                advertOwnerName.value = ""
                                contactsOfTheAdvetiser.value = ""
                                isAdvertUploadDialogShown.value = false
                                Toast.makeText(context, "Try again later", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }

            is UiEvents.PermissionsUpdate -> {
                // Any other UiEvents type reaches the empty else branch and is ignored.
                Toast.makeText(context, "updated", Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
    }
