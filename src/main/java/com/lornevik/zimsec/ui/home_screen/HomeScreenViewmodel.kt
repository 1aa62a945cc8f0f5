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
import com.lornevik.zimsec.util.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.lornevik.zimsec.util.Constants

/**
 * Each collector below runs in its own child coroutine because the Firestore snapshot flows and
 * the stored value flow keep collecting. Collecting them one after another would stall at the
 * first.
 */
@HiltViewModel
class HomeScreenViewmodel @Inject constructor(
    internal val dataStoreRepository: DataStoreRepository,
    internal val mongoDBRepository: MongoDBRepository,
    private val repo: Repo
) : ViewModel() {

    /**
     * There is no replay, so an event emitted while nothing collects is dropped.
     */
    internal val _uiEvent = MutableSharedFlow<UiEvents>()
    val uiEvent = _uiEvent.asSharedFlow()


    private val _appApk = MutableStateFlow<List<AppApk>>(emptyList())
    val appApk = _appApk.asStateFlow()

    internal val _activityByText = MutableStateFlow<String?>(null)
    val activityByText = _activityByText.asStateFlow()

    private val _adverts = MutableStateFlow<List<Advert>>(emptyList())
    val adverts = _adverts.asStateFlow()

    internal val storageRef = repo.storageService.reference
    internal val fireStoreDb = repo.firestore

    internal val _authState = MutableStateFlow<SignInState>(SignInState.None)
    val authState = _authState.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    var isLoading = _isLoading.asStateFlow()


    init {
        viewModelScope.launch {
            launch { AdsImageDetailsLoader(this@HomeScreenViewmodel)() }
            launch { AppApkLoader(this@HomeScreenViewmodel)() }
            launch {
                // restore the name of the last opened activity
                ActivityByTextLoader(this@HomeScreenViewmodel)()
            }
        }
    }

    fun onEvent(event: HomeScreenEvents) {
        when (event) {
            is HomeScreenEvents.LoginUser -> {
                viewModelScope.launch {
                    repo.logInUser(event.email, event.password).collect(SignInCollector(this@HomeScreenViewmodel))

                }
            }

            is HomeScreenEvents.AddLastActivityName -> {
                viewModelScope.launch {
                    // This key must match the one read in init.
                    dataStoreRepository.putKeyValuePair(Constants.ACTIVITY_BY_TEXT, event.name)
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
     * The stored files and record delete and the local cache delete run at the same time.
     * isLoading is cleared when deletePaperAssets reports its outcome, without waiting for MongoDB.
     */
    private fun deletePaper(paper: QuestionPaper) {
        viewModelScope.launch {
            launch {
                // remove the stored files and the record of the paper
                deletePaperAssets(paper)
            }
            launch { DeletePaperTask(this@HomeScreenViewmodel, paper)() }
        }
    }

    internal suspend fun getAdsImageDetails() {
        AdsImageDetailsFlow(fireStoreDb.collection(Constants.CUSTOM_ADS).snapshots())
            .collect { adverts -> _adverts.value = adverts }
    }

    internal suspend fun getAppApk() {
        AppApkFlow(fireStoreDb.collection(Constants.APP_APK).snapshots())
            .collect { apk_file -> _appApk.value = apk_file }


    }

    internal fun upLoadAdsImageDetails(ad: Advert) {
        viewModelScope.launch {
            // document() with no path makes a new id on the client without writing anything. ad.id
            // is set before set(), so the stored advert carries the id that deleteAdvertImage
            // later uses.
            val docId = fireStoreDb.collection(Constants.CUSTOM_ADS)
                .document()

            ad.id = docId.id

            // upload to the database
            fireStoreDb.collection(Constants.CUSTOM_ADS)
                .document(ad.id)
                .set(ad).addOnSuccessListener(AdSentLauncher(this@HomeScreenViewmodel))
        }
    }

    /**
     * Steps run in a fixed order: upload the file, fetch its download URL, then write the advert
     * document. isLoading is reset when the document write succeeds or when a step before it fails.
     */
    private fun upLoadAdsImageFile(ad: Advert) {
        val uri = Uri.parse(ad.localLinkOfImage)

        // The path depends only on timeStamp, so two adverts with the same timeStamp share one
        // file.
        val newAddImageRef = storageRef.child("ads/addNumber${ad.timeStamp}")
        newAddImageRef.putFile(uri)
            // store the download link of the uploaded image with the advert
            .addOnSuccessListener(AdImageUploadHandler(newAddImageRef, ad, this))
            .addOnFailureListener { viewModelScope.launch { reportAdSendingFailed() } }

    }

    /**
     * The storage path must match the one built in upLoadAdsImageFile from the same timeStamp. The
     * Firestore document is deleted only after the image delete succeeds. If the image delete
     * fails, the document stays and DeletionFailed carries the error.
     */
    private fun deleteAdvertImage(ad: Advert) {
        val addImageRef = storageRef.child("ads/addNumber${ad.timeStamp}")
        addImageRef.delete()
            .addOnSuccessListener {
                // delete the document
                fireStoreDb.collection(Constants.CUSTOM_ADS)
                    .document(ad.id)
                    .delete()
                    .addOnSuccessListener(AdDeleteCallback(this))
                    .addOnFailureListener { viewModelScope.launch { DeleteAdvertImageFailure(this@HomeScreenViewmodel, it)() } }
            }
            .addOnFailureListener {
                viewModelScope.launch {
                    DeleteAdvertImageFailure(this@HomeScreenViewmodel, it)()
                }
            }
    }

}
