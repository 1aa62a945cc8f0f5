/*
 * Draws the inside of one level filter button: a check icon when the cached level equals this
 * button's label, otherwise a plus icon, followed by the label in the labelMedium style.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lornevik.zimsec.models.CacheState

internal class LevelButtonContent(
    private val lev: String,
    private val cacheState: State<CacheState>
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The icon is chosen by exact string equality, and cacheState is read during composition,
        // so the icon follows later cache changes.
        Icon(
            imageVector = if (cacheState.value.level == lev) Icons.Default.Check else Icons.Default.Add,
            contentDescription = null
        )
        Text(
            text = lev,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
