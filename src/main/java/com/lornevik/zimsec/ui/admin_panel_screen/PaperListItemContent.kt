/*
 * Two text composables for a paper row: a bold headline with subject and level, and a line with
 * month, year and paper number.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.lornevik.zimsec.data.QuestionPaper

// Row texts of the papers list.

@Composable
internal fun PaperHeadline(paper: QuestionPaper) {
    Text(text = "${paper.subject} ${paper.level}", fontWeight = FontWeight.Bold)
}

@Composable
internal fun PaperDetails(paper: QuestionPaper) {
    // year is an Int and is printed as its number.
    Text(text = "${paper.month} ${paper.year}, paper ${paper.paper}")
}
