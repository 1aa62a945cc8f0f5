/*
 * Holds what one subject card shows and the action run when it is clicked.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.ui.graphics.painter.Painter

data class SubjectCardItem(val subjectName: String, val painter: Painter, val onClick: () -> Unit)
