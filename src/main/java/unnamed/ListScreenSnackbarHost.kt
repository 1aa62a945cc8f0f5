package unnamed

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Snackbar host slot of the list screen.
 */
@Composable
internal fun ListScreenSnackbarHost(snackbarHostState: SnackbarHostState) {
    // Hosts the snackbars shown through the state the caller passes in.
    SnackbarHost(snackbarHostState)
}
