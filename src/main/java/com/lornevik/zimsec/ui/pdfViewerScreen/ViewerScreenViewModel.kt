/*
 * Holds the state of the past papers screen. It combines the live "pastpapers" snapshots with the
 * chosen level and subject, mirrors the upload permission document, and keeps the open reader
 * state. Screen actions arrive through onEvent. Most of them change a flow directly, start a
 * storage download into the app cache, or emit a one-off UiEvents for the screen to act on.
 * openResource and the question and answer events record the open paper's file and link, and the
 * file actions later read them from there.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.ktx.snapshots
import com.lornevik.zimsec.data.LocationCacheInfoUI
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.UserUploadPermissions
import com.lornevik.zimsec.data.toLocationCacheInfo
import com.lornevik.zimsec.data.toLocationCacheInfoUI
import com.lornevik.zimsec.models.CacheState
import com.lornevik.zimsec.repos.DataStoreRepository
import com.lornevik.zimsec.repos.MongoDBRepository
import com.lornevik.zimsec.repos.Repo
import com.lornevik.zimsec.util.LoadingState
import com.lornevik.zimsec.util.UiEvents
import com.rizzi.bouquet.HorizontalPdfReaderState
import com.rizzi.bouquet.PdfReaderState
import com.rizzi.bouquet.ResourceType
import com.rizzi.bouquet.VerticalPdfReaderState
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The past papers screen: the papers of "pastpapers" with the subject and level filter, the local
 * cache of downloaded question and answer files, the open reader and the upload permissions.
 */
class ViewerScreenViewModel(
    private val repo: Repo,
    internal val dataStoreRepository: DataStoreRepository,
    internal val mongoDBRepository: MongoDBRepository
) : ViewModel() {

    /**
     * Set to LOADING by ShowLoadingDialog and back to NONE by StopLoading or BackHome.
     */
    internal val _loadingDialog = MutableStateFlow(LoadingState.NONE)
    val loadingDialog = _loadingDialog.asStateFlow()

    /**
     * No replay buffer is set, so an event emitted while no screen is collecting is dropped rather
     * than delivered later.
     */
    internal val _uiEvent = MutableSharedFlow<UiEvents>()
    val uiEvent = _uiEvent.asSharedFlow()

    // null while no level or subject is chosen
    internal val _level = MutableStateFlow<String?>(null)
    internal val _subject = MutableStateFlow<String?>(null)
    /**
     * Eagerly starts the combine when the view model is built. Each level or subject change
     * rebuilds the cache state from a fresh CacheState, with a null choice passed as an empty
     * string.
     */
    val cacheState = combine(_level, _subject) { level, subject ->
        mergeCacheState(CacheState(), level.orEmpty(), subject.orEmpty())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CacheState())

    internal val _pages = MutableStateFlow<List<QuestionPaper>>(emptyList())
    val pages = _pages.asStateFlow()
    /**
     * The same flow as pages under a second name, so both always hold the same list.
     */
    val unFilteredPapers: StateFlow<List<QuestionPaper>> = pages

    internal val _filteredPapers = MutableStateFlow<List<QuestionPaper>>(emptyList())
    val filteredPapers = _filteredPapers.asStateFlow()

    private val _stateFlow = MutableStateFlow<PdfReaderState?>(null)
    val stateFlow = _stateFlow.asStateFlow()

    /**
     * Taken once from the repository at construction and exposed unchanged.
     */
    val allLocationInfo = mongoDBRepository.getAllUrls()

    private val _userPerm = MutableStateFlow<UserUploadPermissions?>(null)
    val userPerm = _userPerm.asStateFlow()

    private val storageRef = repo.storageService.reference
    private val permissionsDocument = repo.firestore.collection("permissions").document("upload")

    // the link and the local file of the paper last opened, for the file actions of the top bar
    private var openedLink = ""
    private var openedFile = ""

    /**
     * Each loader runs in its own child coroutine, so a loader that keeps collecting does not hold
     * up the others.
     */
    init {
        viewModelScope.launch {
            launch { loadSubject() }
            launch { loadLevel() }
            launch { loadUploadPermissions() }
        }
        getDucumentFromfirestore()
    }

    /**
     * Every call starts a further collection in viewModelScope that lasts until the view model is
     * cleared. Each new snapshot, and each level or subject change, hands the current paper list
     * to PapersCollector again.
     */
    fun getDucumentFromfirestore() {
        viewModelScope.launch {
            // filtered again whenever the level or the subject changes, as when they are read back
            combine(QuestionPaperListFlow(repo.firestore.collection("pastpapers").snapshots()), _level, _subject) { papers, _, _ ->
                papers
            }.collect(PapersCollector(this@ViewerScreenViewModel))
        }
    }

    /**
     * Suspends for as long as the document is observed, replacing _userPerm with each snapshot, so
     * it must be called from a coroutine that can stay running.
     */
    suspend fun getUploadPermissions() {
        UserUploadPermissionsFlow(permissionsDocument.snapshots()).collect { _userPerm.value = it }
    }

    /**
     * Only a Remote resource records its url as openedFile; any other resource leaves openedFile
     * empty, so the share, save, print and open-elsewhere actions emit nothing for it. The reader
     * always opens in vertical mode.
     */
    fun openResource(resource: ResourceType) {
        openedFile = (resource as? ResourceType.Remote)?.url.orEmpty()
        _stateFlow.value = VerticalPdfReaderState(resource, isZoomEnable = true)
    }

    fun onEvent(event: ViewerScreenEvent) {
        when (event) {
            ViewerScreenEvent.ShowLoadingDialog -> _loadingDialog.value = LoadingState.LOADING
            ViewerScreenEvent.StopLoading -> _loadingDialog.value = LoadingState.NONE
            ViewerScreenEvent.NoNetwork -> viewModelScope.launch {
                _uiEvent.emit(UiEvents.ShowSnackBar("Internet connection is needed"))
            }
            // A null reader state means no paper is open.
            ViewerScreenEvent.BackHome -> {
                _loadingDialog.value = LoadingState.NONE
                _stateFlow.value = null
            }
            ViewerScreenEvent.Reload -> {
                loadDocumentFromFirestore()
                viewModelScope.launch { refreshUploadPermissions() }
            }
            is ViewerScreenEvent.OnGetQuestionUrl -> viewModelScope.launch {
                openedLink = event.paper.questionRemoteUrl
                _uiEvent.emit(UiEvents.OpenQuestion(event.paper, locationCacheInfo(event.paper)))
            }
            is ViewerScreenEvent.OnGetAnswerUrl -> viewModelScope.launch {
                openedLink = event.paper.answerRemoteUrl
                _uiEvent.emit(UiEvents.OpenAnswer(event.paper, locationCacheInfo(event.paper)))
            }
            is ViewerScreenEvent.OnCacheQuestionRequest -> {
                // The cached copy is named from the paper id, for example question42.pdf for id
                // 42. The storage path uses storageName, the same name UploadScreenViewModel gives
                // the file, for example papers/questionMathsOJune220195 for subject Maths, level
                // O, month June, paper 2, year 2019 and timeStamp 5.
                val localFile = File(event.context.cacheDir, "question${event.paper.id}.pdf")
                storageRef.child("papers/question${storageName(event.paper)}").getFile(localFile)
                    .addOnSuccessListener(CacheTheQuestionHandler(localFile, this, event.paper))
                    .addOnFailureListener { viewModelScope.launch { cacheTheQuestionFailed(it) } }
            }
            is ViewerScreenEvent.OnCacheAnswerRequest -> {
                val localFile = File(event.context.cacheDir, "answer${event.paper.id}.pdf")
                storageRef.child("answers/answer${storageName(event.paper)}").getFile(localFile)
                    .addOnSuccessListener(CacheAnswerSuccessListener(localFile, this, event.paper))
                    .addOnFailureListener { viewModelScope.launch { cacheTheAnswerFailed() } }
            }
            is ViewerScreenEvent.UpdateLocalCacheInfo -> viewModelScope.launch {
                mongoDBRepository.updateUrl(event.cacheInfo.toLocationCacheInfo())
            }
            is ViewerScreenEvent.Filter -> ViewerScreenViewModelOnEvent(event, this).invoke(viewModelScope)
            is ViewerScreenEvent.UpdatUserUploadPermissons -> permissionsDocument.set(event.permissions)
                .addOnSuccessListener(ViewerScreenViewModelPutUploadPermissionsTask(this))
            // A double tap swaps between vertical and horizontal reading of the same resource;
            // with no paper open the state stays null.
            ViewerScreenEvent.DoubleClick -> _stateFlow.value = when (val state = _stateFlow.value) {
                is VerticalPdfReaderState -> HorizontalPdfReaderState(state.resource, isZoomEnable = true)
                is HorizontalPdfReaderState -> VerticalPdfReaderState(state.resource, isZoomEnable = true)
                else -> state
            }
            // These four actions are sent on only while a remote paper is open, each tagged with
            // the link and the file last recorded.
            ViewerScreenEvent.ShareFile, ViewerScreenEvent.SaveFile, ViewerScreenEvent.PrintFile,
            ViewerScreenEvent.OpenInGoodReader -> if (openedFile.isNotEmpty()) viewModelScope.launch {
                _uiEvent.emit(FileAction(event, openedLink, openedFile))
            }
        }
    }

    /**
     * With no stored record for the paper, the result is a LocationCacheInfoUI carrying the
     * paper's id and empty local paths.
     */
    private suspend fun locationCacheInfo(paper: QuestionPaper) =
        mongoDBRepository.getUrls(paper.id)?.toLocationCacheInfoUI()
            ?: LocationCacheInfoUI(id = paper.id, answerLocalUrl = "", questionLocalUrl = "")

    // the name the upload gives the paper's files in storage
    private fun storageName(paper: QuestionPaper) =
        "${paper.subject}${paper.level}${paper.month}${paper.paper}${paper.year}${paper.timeStamp}"
}

/** Asks the screen to share, save, print or open elsewhere the paper last opened. */
data class FileAction(val event: ViewerScreenEvent, val link: String, val localUrl: String) : UiEvents()
