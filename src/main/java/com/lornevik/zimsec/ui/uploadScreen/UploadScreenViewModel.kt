/*
 * Uploads papers in a chain of callbacks. The question file goes to storage first, then its
 * download link, then the optional answer file and its link, and finally the paper document is
 * written to "pastpapers". isLoading is true from the start of the chain until it ends. The chain
 * ends in one of two ways: the Firestore write succeeds and Success is emitted, or any step fails
 * and Error is emitted with the exception's message. OnAnswerUpdate enters the same chain at the
 * answer step, skipping the question upload.
 */
package com.lornevik.zimsec.ui.uploadScreen

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevik.zimsec.data.PdfDocument
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.repos.Repo
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Uploads a paper's question file (and its answer file, if one was picked) to storage, then the
 * paper with their download links to "pastpapers". The storage names are the ones
 * HomeScreenViewmodel.deletePaperAssets deletes.
 */
class UploadScreenViewModel(
    private val repo: Repo
) : ViewModel() {

    private val _uiEvent = MutableSharedFlow<UiEvents>()
    val uiEvent = _uiEvent.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val storageRef = repo.storageService.reference
    private val fireStoreDb = repo.firestore

    fun onEvent(event: UploadScreenEvent) {
        when (event) {
            is UploadScreenEvent.OnUploadClick -> {
                // Set before any network call; only upLoadPaperDetails or reportUploadFailed reset
                // it.
                _isLoading.value = true
                // a fresh document id, under which the paper is stored and later deleted
                event.paper.id = fireStoreDb.collection("pastpapers").document().id
                upLoadQuestionFile(event.paper, event.document)
            }

            is UploadScreenEvent.OnAnswerUpdate -> {
                _isLoading.value = true
                // The paper keeps its existing id here, so the final write replaces that paper's
                // document instead of creating a new one.
                upLoadAnswerFile(event.paper, event.document)
            }
        }
    }

    private fun upLoadQuestionFile(paper: QuestionPaper, document: PdfDocument) {
        // The name joins the fields with no separators, for example
        // papers/questionMathsOJune220195 for subject Maths, level O, month June, paper 2, year
        // 2019 and timeStamp 5.
        val questionRef = storageRef.child("papers/question${paper.subject}${paper.level}${paper.month}${paper.paper}${paper.year}${paper.timeStamp}")
        questionRef.putFile(Uri.parse(document.localUri))
            .addOnSuccessListener {
                // The link is written into the passed paper object itself before the document is
                // saved.
                questionRef.downloadUrl.addOnSuccessListener { downloadUri ->
                    paper.questionRemoteUrl = downloadUri.toString()
                    // the answer file is optional
                    if (document.answerUri.isEmpty()) upLoadPaperDetails(paper)
                    else upLoadAnswerFile(paper, document)
                }.addOnFailureListener { reportUploadFailed(it) }
            }
            .addOnFailureListener { reportUploadFailed(it) }
    }

    private fun upLoadAnswerFile(paper: QuestionPaper, document: PdfDocument) {
        val answerRef = storageRef.child("answers/answer${paper.subject}${paper.level}${paper.month}${paper.paper}${paper.year}${paper.timeStamp}")
        answerRef.putFile(Uri.parse(document.answerUri))
            .addOnSuccessListener {
                answerRef.downloadUrl.addOnSuccessListener { downloadUri ->
                    // a copy, so the paper held by the viewer's list stays as it was loaded
                    upLoadPaperDetails(paper.copy(answerRemoteUrl = downloadUri.toString()))
                }.addOnFailureListener { reportUploadFailed(it) }
            }
            .addOnFailureListener { reportUploadFailed(it) }
    }

    /**
     * set writes the whole paper under its id, replacing every field of any document already
     * there.
     */
    private fun upLoadPaperDetails(paper: QuestionPaper) {
        fireStoreDb.collection("pastpapers")
            .document(paper.id)
            .set(paper)
            .addOnSuccessListener {
                viewModelScope.launch {
                    _isLoading.value = false
                    _uiEvent.emit(UiEvents.Success)
                }
            }
            .addOnFailureListener { reportUploadFailed(it) }
    }

    /**
     * Every failing step ends here; files uploaded by earlier steps are left in storage, and the
     * message may be null.
     */
    private fun reportUploadFailed(e: Exception) {
        viewModelScope.launch {
            _isLoading.value = false
            _uiEvent.emit(UiEvents.Error(e.message))
        }
    }
}
