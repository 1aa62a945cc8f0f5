/*
 * Builds the activity's root Compose UI: a full-screen surface gets four view models through
 * factories and collects the home view model's state flows. It then hands them, with one
 * navigation controller, to a NavHost graph that starts at the home screen. A shared boolean state
 * decides whether the login dialog shows; the graph, the sign-in event collector and the dismiss
 * action all receive that same holder.
 */
package com.lornevik.zimsec

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lornevik.deuche.presentation.viewModelFactory
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import com.lornevik.zimsec.ui.home_screen.LogInDialog
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.ui.quiz_game.QuizViewModel
import com.lornevik.zimsec.ui.uploadScreen.UploadScreenViewModel
import com.lornevik.zimsec.util.Constants

/**
 * Keeps the activity so sign-in event handling and the login dialog can use it.
 */
internal class MainActivityOnCreateContent(
    private val activity: MainActivity
) {

    @Composable
    fun Content() {
        Surface(
            modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
        ) {
            // viewModel scopes each instance to the nearest ViewModelStoreOwner, so recomposition
            // returns the existing instance instead of calling the factory again.
            val uploadVM: UploadScreenViewModel = viewModel(factory = viewModelFactory(UploadScreenViewModelFactory))
            val quizViewModel: QuizViewModel = viewModel(factory = viewModelFactory(QuizViewModelFactory))
            val viewModelHome: HomeScreenViewmodel = viewModel(factory = viewModelFactory(HomeScreenViewModelFactory))
            val viewModelPdfViewer: ViewerScreenViewModel = viewModel(factory = viewModelFactory(ViewerScreenViewModelFactory))

            // These three stay as State holders so the graph reads their current values itself;
            // authState is unwrapped because the dialog takes a plain value.
            val activityText = viewModelHome.activityByText.collectAsState()
            val appApk = viewModelHome.appApk.collectAsState()
            val adverts = viewModelHome.adverts.collectAsState()
            val authState by viewModelHome.authState.collectAsState()

            val navController = rememberNavController()
            // remember keeps the flag across recompositions only; it is not saved across
            // configuration changes.
            val openLogInDialog = remember {
                mutableStateOf(false)
            }
            // A constant key starts the collector once when this enters composition and cancels it
            // on exit; recomposition never restarts it.
            LaunchedEffect(key1 = true) {
                collectSignInEvents(viewModelHome, activity, navController, openLogInDialog)
            }

            if (openLogInDialog.value) {
                LogInDialog(
                    authState,
                    viewModelHome,
                    activity,
                    remember(openLogInDialog) {
                        // Cached per flag holder, so the dialog gets the same dismiss callback on
                        // each recomposition.
                        logInDismissAction(openLogInDialog)
                    }
                )
            }

            NavHost(navController = navController,
                startDestination = Constants.HOME_SCREEN,
                builder = NavHostGraph(
                    navController,
                    viewModelHome,
                    openLogInDialog,
                    activityText,
                    adverts,
                    appApk,
                    viewModelPdfViewer,
                    uploadVM,
                    quizViewModel
                )
            )
        }
    }
}
