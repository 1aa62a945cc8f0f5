/*
 * Draws one subject button in a lazy list. The label is the string at index, and it is compared
 * with the cached subject in cacheState to choose the colours and a check or add icon. A click
 * writes the label into the shared subject state and sends a Filter event with the current level,
 * then clears both states. Because cacheState.value is read during composition, the button
 * recomposes whenever the cached subject changes.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.models.CacheState
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenEvent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel

/**
 * Subject button for one entry of the subjects list; highlighted when it is the cached subject.
 */
@Composable
internal fun LazyItemScope.ListScreenItem(
    items: List<String>,
    index: Int,
    cacheState: State<CacheState>,
    viewerScreenViewModel: ViewerScreenViewModel,
    subject: MutableState<String>,
    level: MutableState<String>
) {
    // index must be within items, or this throws IndexOutOfBoundsException.
    val item = items[index]
    val subject_button_shape = MaterialTheme.shapes.medium
    // If the cached subject is "Physics", only the "Physics" button gets the primary container
    // with white content. Every other button uses surface and onSurface.
    val subject_checked_button_container_color =
        if (cacheState.value.subject == item) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.surface
    val subject_checked_button_content_color =
        if (cacheState.value.subject == item) Color.White
        else MaterialTheme.colorScheme.onSurface
    // The subject is set before Filter so that Filter reads the clicked item. Both states are
    // then cleared, so each click filters once and later clicks start from empty values.
    Button(
        onClick = {
            subject.value = item
            viewerScreenViewModel.onEvent(
                ViewerScreenEvent.Filter(
                    subject.value,
                    level.value,
                    false
                )
            )
            level.value = ""
            subject.value = ""
        },
        modifier = Modifier.padding(5.dp),
        shape = subject_button_shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = subject_checked_button_container_color,
            contentColor =
            subject_checked_button_content_color
        )
    ) {
        // The icon has no content description, so accessibility services read only the Text label.
        Icon(
            if (cacheState.value.subject == item)
                Icons.Default.Check
            else Icons.Default.Add,
            null
        )
        Text(
            item,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
