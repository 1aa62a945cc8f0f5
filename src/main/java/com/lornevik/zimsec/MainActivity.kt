/*
 * Starts the app's Compose UI and supplies the pieces that react to sign-in. One collector turns
 * the home view model's events into navigation or toasts, and a dismiss lambda closes the log-in
 * dialog through the same MutableState.
 */
package com.lornevik.zimsec

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import com.lornevik.zimsec.util.UiEvents
import com.lornevik.zimsec.util.Constants

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per onCreate, outside setContent, so recompositions reuse the same content
        // object.
        val content = MainActivityOnCreateContent(this)
        setContent {
            MaterialTheme {
                content.Content()
            }
        }
    }
}

/**
 * Answers the home view model's sign-in events: a signed-in admin leaves the dialog for the admin
 * panel, a refused sign-in is shown as a toast and the dialog stays.
 */
internal suspend fun collectSignInEvents(
    viewModel: HomeScreenViewmodel,
    activity: MainActivity,
    navController: NavHostController,
    openLogInDialog: MutableState<Boolean>
) {
    // collect suspends while the flow is active, so this call ends only when its coroutine is
    // cancelled or the flow completes.
    viewModel.uiEvent.collect { event ->
        when (event) {
            is UiEvents.NavigateToAdminPannel -> {
                openLogInDialog.value = false
                navController.navigate(Constants.ADMIN_PANEL)
            }
            is UiEvents.Toaster -> Toast.makeText(activity, event.msg, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Each call returns a new lambda bound to the given state.
 */
internal fun logInDismissAction(openLogInDialog: MutableState<Boolean>): () -> Unit = {
    openLogInDialog.value = false
}
