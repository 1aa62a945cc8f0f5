package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lornevik.zimsec.models.CacheState
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.Constants

internal class SubjectItemsBuilder(
    private val cacheState: State<CacheState>,
    private val viewerScreenViewModel: ViewerScreenViewModel,
    private val subject: MutableState<String>,
    private val level: MutableState<String>
) : (LazyListScope) -> Unit {
    /**
     * Adds one item per entry of Constants.dropDownListItemsForSubjects; an empty list adds
     * nothing.
     */
    override fun invoke(lazyRow: LazyListScope) {
        val items1 = Constants.dropDownListItemsForSubjects
        // With no key, items are identified by position, so reordering the list changes which item
        // is which.
        val key1: ((Int) -> Any)? = null
        // Every subject maps to a null content type, so all items share one type.
        val contentType1: (item: Any?) -> Any? = ListScreenNullKey
        lazyRow.items(
            count = items1.size,
            key = key1,
            contentType = ListScreenContentType(contentType1, items1),
            itemContent = { ListScreenItem(
                items1,
                it,
                cacheState,
                viewerScreenViewModel,
                subject,
                level
            ) }
        )
    }
}
