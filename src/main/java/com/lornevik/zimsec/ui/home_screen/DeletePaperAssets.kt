/*
 * Removes a past paper's stored files and then its Firestore document, reporting the outcome
 * through the view model's loading state and UI event stream. Each delete starts only in the
 * previous one's success listener, so they run in order. Results go back through viewModelScope
 * because emitting is a suspend call and Task listeners are not coroutines.
 */
package com.lornevik.zimsec.ui.home_screen

import androidx.lifecycle.viewModelScope
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.launch

// Deletes the stored question file (and the answer file, if one was uploaded), then the Firestore record.
internal suspend fun HomeScreenViewmodel.deletePaperAssets(paper: QuestionPaper){

    // Paths join the paper's fields with no separator, e.g. subject Maths, level O, month June,
    // paper 1, year 2020, timestamp 123 gives papers/questionMathsOJune12020123.
    val firstRef = storageRef.child("papers/question${paper.subject}${paper.level}${paper.month}${paper.paper}${paper.year}${paper.timeStamp}")
    val secondRef = storageRef.child("answers/answer${paper.subject}${paper.level}${paper.month}${paper.paper}${paper.year}${paper.timeStamp}")

    // An empty answer URL means no answer file is deleted.
    if (paper.answerRemoteUrl.isEmpty()){
        firstRef.delete().addOnSuccessListener {
            fireStoreDb.collection("pastpapers").document(paper.id).delete().addOnSuccessListener{
                viewModelScope.launch {
                    // Loading is cleared before DeletionPassed is emitted.
                    _isLoading.value = false
                    _uiEvent.emit(UiEvents.DeletionPassed)
                }
            }.addOnFailureListener {
                viewModelScope.launch {
                    // This branch reports failures through DeletePaperFailureOnDelete, while the
                    // two-file branch uses DeletePaperFailureOnLoad.
                    DeletePaperFailureOnDelete(this@deletePaperAssets, it)()
                }
            }
        }.addOnFailureListener {
            viewModelScope.launch {
                DeletePaperFailureOnDelete(this@deletePaperAssets, it)()
            }
        }
    }else{
        // The record is deleted only after both files are, so a failed file delete leaves the
        // record in place; any failed delete ends the loading with DeletionFailed.
        firstRef.delete().addOnSuccessListener {
            secondRef.delete().addOnSuccessListener {
                fireStoreDb.collection("pastpapers").document(paper.id).delete().addOnSuccessListener{
                    viewModelScope.launch {
                        _isLoading.value = false
                        _uiEvent.emit(UiEvents.DeletionPassed)
                    }
                }.addOnFailureListener {
                    viewModelScope.launch {
                        DeletePaperFailureOnLoad(this@deletePaperAssets, it)()
                    }
                }
            }.addOnFailureListener {
                viewModelScope.launch {
                    DeletePaperFailureOnLoad(this@deletePaperAssets, it)()
                }
            }
        }.addOnFailureListener {
            viewModelScope.launch {
                DeletePaperFailureOnLoad(this@deletePaperAssets, it)()
            }
        }
    }
}
