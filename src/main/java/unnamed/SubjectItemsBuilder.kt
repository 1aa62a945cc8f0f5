/*
 * Fills a lazy row with one item per entry of Constants.dropDownListItemsForSubjects, in the same
 * way as the level row. Each item is drawn by ListScreenItem, which is given the subject list, the
 * item index, the cached state, the view model and the shared subject and level states. Content
 * types come from ListScreenContentType over ListScreenNullKey.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lornevik.zimsec.models.CacheState
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.Constants

/**
 * The constructor takes subject before level, the reverse of LevelItemsBuilder, so callers passing
 * arguments by position must follow this order.
 */
internal class SubjectItemsBuilder(
    private val cacheState: State<CacheState>,
    private val viewerScreenViewModel: ViewerScreenViewModel,
    private val subject: MutableState<String>,
    private val level: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val subjects = Constants.dropDownListItemsForSubjects
        // With a null key, subjects are keyed by their position in the row.
        val key: ((Int) -> Any)? = null
        val contentType: (item: Any?) -> Any? = ListScreenNullKey
        lazyRow.items(
            count = subjects.size,
            key = key,
            contentType = ListScreenContentType(contentType, subjects),
            itemContent = { ListScreenItem(
                subjects,
                it,
                cacheState,
                viewerScreenViewModel,
                subject,
                level
            ) }
        )
    }
}
