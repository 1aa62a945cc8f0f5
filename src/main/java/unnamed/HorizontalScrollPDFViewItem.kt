/*
 * Lays out one sideways-scrolling row: a label built from the paper's fields, then three text
 * buttons that only pass their clicks to the caller's lambdas.
 */
package unnamed

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.data.QuestionPaper

/**
 * A row that scrolls sideways: the paper's name, then the file actions of the paper last opened.
 */
@Composable
internal fun HorizontalScrollPDFViewItem(
    paper: QuestionPaper,
    modifier: Modifier,
    shareCenter: () -> Unit,
    saveFile: () -> Unit,
    openInGoodReader: () -> Unit
) {
    // The row scrolls because the label and three buttons can be wider than the screen. The
    // remembered scroll state keeps the offset across recompositions.
    Row(modifier = modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
        // For subject English, level O' level, month June, year 2020 and paper 3, the label reads
        // "English O' level June 2020 paper 3".
        Text(
            text = "${paper.subject} ${paper.level} ${paper.month} ${paper.year} paper ${paper.paper}",
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        TextButton(onClick = shareCenter) { Text("Share") }
        TextButton(onClick = saveFile) { Text("Save") }
        TextButton(onClick = openInGoodReader) { Text("Open in another app") }
    }
}
