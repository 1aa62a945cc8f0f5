/*
 * Builds the admin panel screen: a scrolling column of four buttons that open the permission
 * dialog or the advert upload dialog, or navigate to the adverts list or the papers list. The
 * composable holds the advert form state (picked image, owner name, contacts), an uploading flag
 * and the two permission toggles. It shares these same state holders with the dialog contents and
 * with AdvertEventCollector. That collector handles the merged UI events of both view models for
 * as long as the screen stays composed. An image comes from the system content picker, whose
 * result writes the chosen URI into the form state.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.merge
import java.util.Date

@Composable
fun AddAppAdvertAndAdmin(
    viewerScreenViewModel: ViewerScreenViewModel,
    homeScreenViewModel: HomeScreenViewmodel,
    navController: NavController
) {

    val userPerm = viewerScreenViewModel.userPerm.collectAsState() // may be null, so the permission flags below fall back to true.

    // Holds the picked image URI as text. The picker callback below writes it, and both the
    // collector and the upload dialog read it.
    val imageOfAdvertLocalLink = rememberSaveable {
        mutableStateOf("")
    }
    val advertOwnerName = rememberSaveable {
        mutableStateOf("")
    }
    val contactsOfTheAdvetiser = rememberSaveable {
        mutableStateOf("")
    }

    // Uses plain remember rather than rememberSaveable, so after the activity is recreated it
    // starts again at false even if an upload was running.
    val uploading = remember {
        mutableStateOf(false)
    }

    val showSnackbar = remember {
        mutableStateOf(false)
    }

    // The initial value is read only once, when the state is first created. If userPerm is null at
    // that moment, both toggles start as true. A value restored by rememberSaveable wins over
    // userPerm, and later emissions of userPerm do not reset either toggle.
    val answerUpload = rememberSaveable {
        mutableStateOf(userPerm.value?.update ?: true)
    }
    val bothUpload = rememberSaveable {
        mutableStateOf(userPerm.value?.create ?: true)
    }
    // Neither dialog flag is saveable, so an open dialog closes after recreation.
    val isUploadPermissonsDialogShown = remember {
        mutableStateOf(false)
    }
    val isAdvertUploadDialogShown = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    // Only a returned Intent that carries a data URI updates the link. If the picker is cancelled
    // and no data comes back, the previously picked image stays.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data != null) {
            result.data?.data?.let {
                imageOfAdvertLocalLink.value = it.toString()
            }
        }
    }


    /**
    The code snippet below yields the current date and time in ddMMyyyyHHmmss format
     */
    val currentDateAndTime = SimpleDateFormat(
        "ddMMyyyyHHmmss"
    ).format(Date())



    // With a constant key, the effect starts once on entering composition and is cancelled on
    // leaving. The collector therefore keeps the timestamp from the first composition. The upload
    // dialog, by contrast, receives a freshly formatted timestamp on every recomposition. The
    // format yields 14 digits: day, month, four-digit year, then 24-hour hours, minutes and
    // seconds.
    LaunchedEffect(key1 = true){
        // PermissionsUpdate comes from the viewer view model, the advert events from the home one.
        merge(homeScreenViewModel.uiEvent, viewerScreenViewModel.uiEvent).collect(
            AdvertEventCollector(
                context,
                imageOfAdvertLocalLink,
                advertOwnerName,
                contactsOfTheAdvetiser,
                isAdvertUploadDialogShown,
                uploading,
                coroutineScope,
                snackbarHostState,
                homeScreenViewModel,
                currentDateAndTime
            )
        )
    }


    // The content padding p is not applied to the Column, so the content is laid out without the
    // Scaffold's insets.
    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { p  ->
        p.toString()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // The onClick handler is the function object returned for the permissions dialog flag.
            Button(
                onClick = ShowPermissionsDialogAction(
                    isUploadPermissonsDialogShown
                ),
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium
            ) {
                uploadPermissionsLabel()
            }

            Button(
                onClick = ShowAdvertUploadDialogAction(
                    isAdvertUploadDialogShown
                ),
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium
            ) {
                uploadAdvertLabel()
            }

            Button(
                onClick = NavigateToAdsListAction(
                    navController
                ),
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium
            ) {
                myAdvertsLabel()
            }

            Button(
                onClick = NavigateToPapersListAction(
                    navController
                ),
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium
            ) {
                papersListLabel()
            }

            // Each dialog appears only when its own flag is true and the other flag is false. If
            // both flags are true, for example after tapping both buttons, neither dialog is shown
            // until one flag is cleared.
            if (isAdvertUploadDialogShown.value && isUploadPermissonsDialogShown.value == false){
                // Dismissing the dialog, by tapping outside it or pressing back, runs the handler
                // built from the advert dialog flag.
                Dialog(onDismissRequest = HideAdvertUploadDialogAction(
                    isAdvertUploadDialogShown,
                )) {
                    // The dialog receives the same state holders as the collector, so changes made
                    // in the form are what the collector later reads.
                    advertUploadDialogContent(
                        showSnackbar,
                        contactsOfTheAdvetiser,
                        advertOwnerName,
                        uploading,
                        launcher,
                        intent,
                        imageOfAdvertLocalLink,
                        homeScreenViewModel,
                        currentDateAndTime
                    )
                }
            }

            if (isUploadPermissonsDialogShown.value && isAdvertUploadDialogShown.value == false){
                Dialog(onDismissRequest = HideUploadPermissionsDialogAction(
                    isUploadPermissonsDialogShown,
                )) {
                    // The dialog reads the live userPerm state and the toggles that were seeded
                    // from it.
                    uploadPermissionsDialogContent(
                        userPerm,
                        bothUpload,
                        viewerScreenViewModel,
                        answerUpload,
                    )
                }
            }
        }
    }




}
