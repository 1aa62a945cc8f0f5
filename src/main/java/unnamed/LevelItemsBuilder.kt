/*
 * Fills a lazy row with one button per entry of Constants.dropDownListItemsForLevel. Each item is
 * drawn by a new LevelItemsContent built from the level list, the cached state, the view model and
 * the shared level and subject states. Content types come from LevelItemsContentType wrapping
 * LevelItemsDefaultType, so every item has a null type.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lornevik.zimsec.models.CacheState
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.Constants

internal class LevelItemsBuilder(
    private val cacheState: State<CacheState>,
    private val viewerScreenViewModel: ViewerScreenViewModel,
    private val level: MutableState<String>,
    private val subject: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val levels = Constants.dropDownListItemsForLevel
        // With a null key, items are keyed by their position in the row.
        val key: ((Int) -> Any)? = null
        val contentType: (item: Any?) -> Any? = LevelItemsDefaultType
        // Count equals levels.size, so each index handed to itemContent, for example 0 to 2 for
        // three levels, stays in range when LevelItemsContent reads items[index].
        lazyRow.items(
            count = levels.size,
            key = key,
            contentType = LevelItemsContentType(contentType, levels),
            itemContent = { LevelItemsContent(
                levels,
                cacheState,
                viewerScreenViewModel,
                level,
                subject
            )(this, it) }
        )
    }
}
