package com.lornevik.zimsec.ui.home_screen

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.ktx.snapshots
import com.lornevik.zimsec.data.AppApk
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.models.SignInState
import com.lornevik.zimsec.repos.DataStoreRepository
import com.lornevik.zimsec.repos.MongoDBRepository
import com.lornevik.zimsec.repos.Repo
import com.lornevik.zimsec.util.Response
import com.lornevik.zimsec.util.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Each collector below runs in its own child coroutine because the Firestore snapshot flows and
 * the stored value flow keep collecting. Collecting them one after another would stall at the
 * first.
 */
@HiltViewModel
class HomeScreenViewmodel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val mongoDBRepository: MongoDBRepository,
    private val repo: Repo
) : ViewModel() {

    /**
     * There is no replay, so an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvents>()
    val uiEvent = _uiEvent.asSharedFlow()


    private val _appApk = MutableStateFlow<List<AppApk>>(emptyList())
    val appApk = _appApk.asStateFlow()

    private val _activityByText = MutableStateFlow<String?>(null)
    val activityByText = _activityByText.asStateFlow()

    private val _adverts = MutableStateFlow<List<Advert>>(emptyList())
    val adverts = _adverts.asStateFlow()

    private val storageRef = repo.storageService.reference
    private val fireStoreDb = repo.firestore

    private val _authState = MutableStateFlow<SignInState>(SignInState.None)
    val authState = _authState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    var isLoading = _isLoading.asStateFlow()


    init {
        viewModelScope.launch {
            launch { getAdsImageDetails() }
            launch { getAppApk() }
            launch {
                // restore the name of the last opened activity
                dataStoreRepository.getKeyValue("activityByText")
                    .collect { name -> _activityByText.value = name }
            }
        }
    }

    fun onEvent(event: HomeScreenEvents) {
        when (event) {
            is HomeScreenEvents.LoginUser -> {
                viewModelScope.launch {
                    // Any response other than Success or Failure is shown as Loading.
                    repo.logInUser(event.email, event.password).collect { response ->
                        when (response) {
                            is Response.Success -> _authState.value = SignInState.Success
                            is Response.Failure -> _authState.value =
                                SignInState.Error(response.e?.message.toString())
                            else -> _authState.value = SignInState.Loading
                        }
                    }

                }
            }

            is HomeScreenEvents.AddLastActivityName -> {
                viewModelScope.launch {
                    // This key must match the one read in init.
                    dataStoreRepository.putKeyValuePair("activityByText", event.name)
                }
            }

            is HomeScreenEvents.AddAdvert -> {
                viewModelScope.launch {
                    // call the upload function here
                    _isLoading.value = true
                    upLoadAdsImageFile(event.ad)
                }
            }

            is HomeScreenEvents.DeleteAdvert -> {
                viewModelScope.launch {
                    _isLoading.value = true
                    deleteAdvertImage(event.ad)
                }
            }

            is HomeScreenEvents.DeletePaper -> {
                _isLoading.value = true
                viewModelScope.launch {
                    deletePaper(event.paper)
                }
            }
        }
    }

    /**
     * The file delete and the MongoDB delete run at the same time. isLoading is cleared when the
     * file delete completes, whether it succeeds or fails, without waiting for MongoDB.
     */
    private fun deletePaper(paper: QuestionPaper) {
        viewModelScope.launch {
            launch {
                // remove the stored file of the paper
                storageRef.child(paper.storagePath).delete()
                    .addOnCompleteListener { _isLoading.value = false }
            }
            launch { mongoDBRepository.deleteQuestionPaper(paper) }
        }
    }

    private suspend fun getAdsImageDetails() {
        fireStoreDb.collection("customAds").snapshots()
            .map { snapshot -> snapshot.toObjects(Advert::class.java) }
            .collect { adverts -> _adverts.value = adverts }
    }

    private suspend fun getAppApk() {
        val querySnapshot = fireStoreDb.collection("app_apk").snapshots()

        querySnapshot.map { snapshot -> snapshot.toObjects(AppApk::class.java) }
            .collect { apk_file -> _appApk.value = apk_file }


    }

    private fun upLoadAdsImageDetails(ad: Advert) {
        viewModelScope.launch {
            // document() with no path makes a new id on the client without writing anything. ad.id
            // is set before set(), so the stored advert carries the id that deleteAdvertImage
            // later uses.
            val docId = fireStoreDb.collection("customAds")
                .document()

            ad.id = docId.id

            // upload to the database
            fireStoreDb.collection("customAds")
                .document(ad.id)
                .set(ad).addOnSuccessListener { _isLoading.value = false }
        }
    }

    /**
     * Steps run in a fixed order: upload the file, fetch its download URL, then write the advert
     * document. isLoading is reset when the document write succeeds or when the file upload fails.
     */
    private fun upLoadAdsImageFile(ad: Advert) {
        val uri = Uri.parse(ad.localLinkOfImage)

        // The path depends only on timeStamp, so two adverts with the same timeStamp share one
        // file.
        val newAddImageRef = storageRef.child("ads/addNumber${ad.timeStamp}")
        newAddImageRef.putFile(uri)
            .addOnSuccessListener {
                // store the download link of the uploaded image with the advert
                newAddImageRef.downloadUrl.addOnSuccessListener { downloadUri ->
                    ad.onlineLinkOfImage = downloadUri.toString()
                    upLoadAdsImageDetails(ad)
                }
            }
            .addOnFailureListener { viewModelScope.launch { _isLoading.value = false } }

    }

    /**
     * The storage path must match the one built in upLoadAdsImageFile from the same timeStamp. The
     * Firestore document is deleted only after the image delete succeeds. If the image delete
     * fails, the document stays and the error is shown in a snackbar.
     */
    private fun deleteAdvertImage(ad: Advert) {
        val addImageRef = storageRef.child("ads/addNumber${ad.timeStamp}")
        addImageRef.delete()
            .addOnSuccessListener {
                // delete the document
                fireStoreDb.collection("customAds")
                    .document(ad.id)
                    .delete()
                    .addOnSuccessListener { _isLoading.value = false }
            }
            .addOnFailureListener {
                viewModelScope.launch {
                    _isLoading.value = false
                    _uiEvent.emit(UiEvents.ShowSnackBar(it.message.toString()))
                }
            }
    }

}
