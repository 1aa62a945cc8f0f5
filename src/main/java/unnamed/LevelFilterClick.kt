/*
 * Click handler for a level button that stores the chosen level and sends a Filter event with the
 * current subject, that level and isDone false to the view model.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenEvent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel

internal class LevelFilterClick(
    private val lev: String,
    private val viewerScreenViewModel: ViewerScreenViewModel,
    private val level: MutableState<String>,
    private val subject: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        level.value = lev
        // The event reads level.value right after it is set, so it carries lev; it must be sent
        // before the reset below, or it would carry an empty level.
        viewerScreenViewModel.onEvent(
            event = ViewerScreenEvent.Filter(
                subject = subject.value,
                level = level.value,
                isDone = false
            )
        )
        // Selections are cleared once the filter has been applied
        level.value = ""
        subject.value = ""
    }
}
