/*
 * Lists the two upload actions: a new paper with its question and answer files, and a new answer
 * file for a paper that already exists, each carrying the paper and the picked document.
 */
package com.lornevik.zimsec.ui.uploadScreen

import com.lornevik.zimsec.data.PdfDocument
import com.lornevik.zimsec.data.QuestionPaper

sealed class UploadScreenEvent {

    data class OnUploadClick(val paper: QuestionPaper, val document: PdfDocument) : UploadScreenEvent()

    data class OnAnswerUpdate(val paper: QuestionPaper, val document: PdfDocument) : UploadScreenEvent()
}
