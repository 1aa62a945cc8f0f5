/*
 * Emits six icon buttons straight into the caller's layout, which arranges them. Five hand their
 * click to a callback; the last builds a message from the cache state for the snackbar. The
 * content descriptions are how the papers tests find these buttons.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.lornevik.zimsec.models.CacheState

/**
 * Top bar actions of the papers screen; the file actions work on the paper last opened, and the
 * info button tells the chosen filter in the snackbar.
 */
@Composable
internal fun MainScreenActions(
    cacheState: CacheState,
    onShowSnackBar: (String) -> Unit,
    onShare: () -> Unit,
    onSave: () -> Unit,
    onBackClick: () -> Unit,
    requestPrint: () -> Unit,
    onOpenExternal: () -> Unit,
) {
    IconButton(onClick = onBackClick) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
    IconButton(onClick = onShare) { Icon(Icons.Default.Share, contentDescription = "Share") }
    // Save and Print show the arrow and list icons; only their content descriptions name them.
    IconButton(onClick = onSave) { Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Save") }
    IconButton(onClick = requestPrint) { Icon(Icons.Default.List, contentDescription = "Print") }
    IconButton(onClick = onOpenExternal) { Icon(Icons.Default.ExitToApp, contentDescription = "Open in another app") }
    // orEmpty and then ifEmpty turn both null and an empty value into "all". For example, subject
    // null and level "O' level" give "Subject: all, level: O' level".
    IconButton(onClick = {
        onShowSnackBar(
            "Subject: ${cacheState.subject.orEmpty().ifEmpty { "all" }}, level: ${cacheState.level.orEmpty().ifEmpty { "all" }}"
        )
    }) { Icon(Icons.Default.Info, contentDescription = "Filter") }
}
