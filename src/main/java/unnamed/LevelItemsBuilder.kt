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
        val items1 = Constants.dropDownListItemsForLevel
        // With no key, items are identified by position in dropDownListItemsForLevel.
        val key1: ((Int) -> Any)? = null
        val contentType1: (item: Any?) -> Any? = LevelItemsDefaultType
        // Level and subject are both MutableState<String>. This order matches LevelItemsContent's
        // parameters, and a swap would still compile.
        lazyRow.items(
            count = items1.size,
            key = key1,
            contentType = LevelItemsContentType(contentType1, items1),
            itemContent = { LevelItemsContent(
                items1,
                cacheState,
                viewerScreenViewModel,
                level,
                subject
            )(this, it) }
        )
    }
}
