/*
 * Renders the level button at one index of the list as a padded Button with the theme's medium
 * shape. Its colors, and the icon drawn inside by LevelButtonContent, mark the level that equals
 * the cached state's level. A click runs LevelFilterClick with the shared level and subject states
 * and the view model.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.models.CacheState
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel

internal class LevelItemsContent(
    private val items: List<String>,
    private val cacheState: State<CacheState>,
    private val viewerScreenViewModel: ViewerScreenViewModel,
    private val level: MutableState<String>,
    private val subject: MutableState<String>
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items; any index outside 0 until items.size throws.
        val lev = items[index]
        // The matching level gets the primary container color with white text, and every other
        // level gets surface with onSurface text. A new click handler object is built on each
        // composition.
        Button(
            onClick = LevelFilterClick(
                lev, viewerScreenViewModel, level, subject
            ),
            modifier = Modifier.padding(5.dp),
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (cacheState.value.level == lev) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                contentColor = if (cacheState.value.level == lev) Color.White else MaterialTheme.colorScheme.onSurface
            ),
            content = { LevelButtonContent(lev, cacheState)(this) }
        )
    }
}
