/*
 * Deletes the URL stored for a paper's id through the MongoDB repository.
 */
package com.lornevik.zimsec.ui.home_screen

import com.lornevik.zimsec.data.QuestionPaper

class DeletePaperTask(
    private val viewmodel: HomeScreenViewmodel,
    private val paper: QuestionPaper
) {
    suspend operator fun invoke() {
        // delete urls from mongodb as well
        val knownUrl = viewmodel.mongoDBRepository.getUrls(paper.id)
        // No stored URL means nothing to delete, so deleteUrl never receives null.
        if(knownUrl != null){
            viewmodel.mongoDBRepository.deleteUrl(knownUrl)
        }
    }
}
