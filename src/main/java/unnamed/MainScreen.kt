/*
 * Renders the paper list screen from the state flows of ViewerScreenViewModel, and sends user
 * actions back to it as ViewerScreenEvent values through onEvent. The loadingDialog flow picks
 * between a blocking loader dialog and one-shot effects that send further events. One-shot
 * UiEvents are collected for the life of the screen and turned into toasts, handed to
 * ListScreenEventCollector, or answered with BackHome. While the unfiltered paper list is empty, a
 * loading column is shown. Otherwise the type of the reader state decides what is drawn: a
 * full-screen vertical reader, a full-screen horizontal reader, or, when it is null, the list with
 * an app bar, filter rows, a preview or animation, and SelectionView. Back presses must come twice
 * within two seconds to leave the screen.
 */
package unnamed

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lornevik.zimsec.R
import com.lornevik.zimsec.ui.pdfViewerScreen.FileAction
import com.lornevik.zimsec.ui.pdfViewerScreen.SelectionView
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenEvent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.Constants
import com.lornevik.zimsec.util.LoadingState
import com.lornevik.zimsec.util.ShowLottieAnimation
import com.lornevik.zimsec.util.UiEvents
import com.rizzi.bouquet.HorizontalPDFReader
import com.rizzi.bouquet.HorizontalPdfReaderState
import com.rizzi.bouquet.VerticalPDFReader
import com.rizzi.bouquet.VerticalPdfReaderState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.rememberCoroutineScope

/**
 * The opt-in is needed for TopAppBar. The function holds no data of its own beyond UI flags:
 * papers, cache, pages and reader state all come from the view model on each recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListScreen(
    viewerScreenViewModel: ViewerScreenViewModel,
    navController: NavController,
) {
    // This is a plain remember, so it is lost on rotation. It is written only by the
    // LaunchedEffect in the list branch, which copies the cached subject once while this value is
    // empty.
    var subject by remember {
        mutableStateOf("")
    }

    var level by remember {
        mutableStateOf("")
    }

    // One host state is shared by all three Scaffolds. Only the list branch posts to it, through
    // MainScreenActions' onShowSnackBar.
    val snackbarHostState = remember {
        SnackbarHostState()
    }

    // This is kept as a State rather than delegated, so readers use .value. The derived flag and
    // the title effects read it at different times.
    val cacheState =
        viewerScreenViewModel
            .cacheState
            .collectAsState()

    // Needed because showSnackbar suspends and is called from a plain click callback.
    val coroutineScope = rememberCoroutineScope()

    // This is delegated, so its runtime type is checked in the when below and then cast
    // explicitly. A delegated property cannot be smart cast.
    val pdfReaderState by
    viewerScreenViewModel
        .stateFlow
        .collectAsState()

    val context = LocalContext.current

    // Only the element at index 0 is used, as the preview in the list branch.
    val pages = viewerScreenViewModel
        .pages
        .collectAsState()

    // The empty list is what shows the loading column. A non-empty list makes AnimatedVisibility
    // show the main content.
    val unFilteredPapers = viewerScreenViewModel
        .unFilteredPapers
        .collectAsState()
    // This is passed unchanged to SelectionView, which draws the selectable list.
    val filteredPapers = viewerScreenViewModel.filteredPapers.collectAsState()
    // the filter buttons' own choice, cleared after each click
    val subjectFilter = remember { mutableStateOf("") }
    // Both filter states go to both row builders, in opposite argument order for the level row.
    val levelFilter = remember { mutableStateOf("") }
    // This is set by BackHandler and consumed during composition, so each intercepted back press
    // produces one toast.
    var showToast by remember { mutableStateOf(false) }


    // This is true only when the cached subject equals "Maths" exactly. In that case the YouTube
    // advert takes the place of the first paper in the null-state branch.
    val youtubeAdShown = derivedStateOf {
        // The value is read at the advert check in the list branch. That read subscribes the list
        // content to cacheState changes.
        cacheState.value.subject == Constants.MATHS
    }
    // Idle enables BackHandler. InitialTouch disables it until the effect keyed on this value
    // resets it after 2000 ms.
    var backPress by remember {
        mutableStateOf<BackPress>(BackPress.Idle)
    }
    // Only LOADING, ERROR and NONE are handled. Any other value draws nothing here and sends no
    // event.
    val loadingState =
        viewerScreenViewModel
            .loadingDialog
            .collectAsState()


    // The dialog's dismiss callback is empty, so back presses and outside taps leave it open. It
    // disappears only when loadingDialog stops being LOADING.
    if (loadingState.value == LoadingState.LOADING) {

        Dialog(
            onDismissRequest = { }
        ) {
            // This uses the same loader animation as the empty-list column below.
            ShowLottieAnimation(anim = R.raw.loader2)
        }
    } else if (loadingState.value == LoadingState.ERROR) {
        // In the ERROR state, NoNetwork is sent before BackHome, in that order, once each time the
        // screen enters that state.
        LaunchedEffect(Unit) {
            viewerScreenViewModel
                .onEvent(
                    ViewerScreenEvent
                        .NoNetwork
                )
            viewerScreenViewModel
                .onEvent(
                    ViewerScreenEvent
                        .BackHome
                )
        }
    } else if (loadingState.value == LoadingState.NONE) {
        // NONE sends StopLoading once each time the screen enters that state.
        LaunchedEffect(Unit) {
            viewerScreenViewModel
                .onEvent(
                    ViewerScreenEvent
                        .StopLoading
                )
        }
    }
    // The toast is shown during composition. Setting the flag back to false in the same pass
    // triggers a recomposition where this branch is skipped, so the toast does not repeat.
    if (showToast) {
        Toast.makeText(context, "Press again to exit", Toast.LENGTH_SHORT).show()
        showToast = false
    }
    // A second back press within two seconds of the first is not intercepted
    LaunchedEffect(backPress) {
        // The effect restarts on every change of backPress. This check makes the restart on Idle
        // do nothing. Example: a press at 0 s sets InitialTouch, and at 2 s the state returns to
        // Idle. A press at 1 s finds the handler disabled, so the event goes to the next
        // registered back handler.
        if (backPress == BackPress.InitialTouch) {
            delay(2000)
            backPress = BackPress.Idle
        }
    }
    // While enabled, the first press is consumed here and does not navigate.
    BackHandler(enabled = backPress == BackPress.Idle) {
        backPress = BackPress.InitialTouch
        showToast = true
    }
    // A constant key starts collection once, when ListScreen enters composition. It is cancelled
    // when the screen leaves, and the captured context is the one current at that time.
    LaunchedEffect(key1 = true) {
        viewerScreenViewModel
            .uiEvent
            .collect {
                // ShowSnackBar events are shown as a long toast with a marker appended, not in the
                // snackbar host. The viewer's events go to ListScreenEventCollector; every other
                // UiEvents value sends BackHome.
                when (it) {
                    is UiEvents
                    .ShowSnackBar -> {
                        // LENGTH_LONG is used here, while the exit hint above uses LENGTH_SHORT.
                        Toast.makeText(
                            context,
                            it
                                .message +
                                    "❗",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    is UiEvents.Open, is UiEvents.OpenAnswer, is UiEvents.OpenQuestion, is UiEvents.Error,
                    is UiEvents.ShowToast, is FileAction -> ListScreenEventCollector(viewerScreenViewModel, context).emit(it)

                    else -> {
                        viewerScreenViewModel
                            .onEvent(
                                ViewerScreenEvent
                                    .BackHome
                            )
                    }
                }
            }
    }
    // each new visit of the screen starts at the list; a rotation keeps the open reader
    val visited = rememberSaveable { mutableStateOf(false) }
    // The flag is set before the event is sent, so a recomposition caused by BackHome does not
    // send it again. Because rememberSaveable restores true after a configuration change, BackHome
    // is sent only for a fresh visit.
    if (!visited.value) { visited.value = true; viewerScreenViewModel.onEvent(ViewerScreenEvent.BackHome) }
    // This block and the AnimatedVisibility below depend on the same emptiness check. While the
    // list is empty only the loader is visible. Once papers arrive, this Box vanishes at once
    // while the content animates in.
    if (unFilteredPapers.value.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The padding keeps the animation off the screen edge. The Column's Top
                // arrangement places it at the top, not centred, despite the Box's Center
                // alignment.
                ShowLottieAnimation(R.raw.loader2,
                    modifier = Modifier.padding(20.dp))
                Text(
                    text = "Loading..please wait",
                    modifier = Modifier.padding(10.dp)
                )
            }
        }
    }
    // Default enter and exit animations are used. The content stays out of the layout while the
    // list is empty.
    AnimatedVisibility(
        visible = unFilteredPapers.value.isNotEmpty(),
    ) {
        // Start alignment lines up the reader or list with the left edge.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The when is a statement, so a reader state of any other type draws nothing. Only
                // null leads to the list.
                when (pdfReaderState) {
                    is VerticalPdfReaderState -> {

                        // The explicit cast stands in for a smart cast, which the delegated
                        // property does not allow.
                        val state =
                            pdfReaderState
                                as VerticalPdfReaderState

                        // The snackbar host here is ListScreenSnackbarHost with the shared host
                        // state. The Scaffold's inner padding is applied before the dark
                        // background.
                        Scaffold(
                            snackbarHost = { ListScreenSnackbarHost(snackbarHostState) },
                            content = {
                                VerticalPDFReader(
                                    state = state,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(it)
                                        .background(Color(0xff323639))
                                        .pointerInput(
                                            Unit
                                        ) {
                                            // Because pointerInput is keyed on Unit, the detector
                                            // is not restarted on recomposition. Each double tap
                                            // sends DoubleClick, which the view model handles.
                                            detectTapGestures(
                                                onDoubleTap =
                                                    {
                                                        viewerScreenViewModel
                                                            .onEvent(
                                                                ViewerScreenEvent
                                                                    .DoubleClick
                                                            )
                                                    }
                                            )
                                        }
                                )
                            }
                        )
                    }

                    is HorizontalPdfReaderState -> {
                        // The cast is needed for the same delegated-property reason as the
                        // vertical branch.
                        val state =
                            pdfReaderState
                                as HorizontalPdfReaderState
                        // This mirrors the vertical branch, with a horizontal reader, the same
                        // padding, background and snackbar host.
                        Scaffold(
                            snackbarHost = { ListScreenSnackbarHost(snackbarHostState) },
                            content = {
                                HorizontalPDFReader(
                                    state = state,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(it)
                                        .background(Color(0xff323639))
                                        .pointerInput(
                                            Unit
                                        ) {
                                            // A double tap here sends the same DoubleClick event
                                            // as in the vertical reader.
                                            detectTapGestures(
                                                onDoubleTap =
                                                    {
                                                        viewerScreenViewModel
                                                            .onEvent(
                                                                ViewerScreenEvent
                                                                    .DoubleClick
                                                            )
                                                    }
                                            )
                                        }
                                )
                            }
                        )
                    }

                    // A null reader state means no paper is open, so the list with filters and
                    // actions is shown.
                    null -> {
                        // This host draws its own Snackbar instead of ListScreenSnackbarHost. Its
                        // Okay button calls performAction on the current snackbar, which makes the
                        // pending showSnackbar call return. That result is not used.
                        Scaffold(
                            snackbarHost = {
                                SnackbarHost(
                                    hostState = snackbarHostState,
                                    modifier = Modifier.fillMaxWidth(),
                                    snackbar = {
                                        Snackbar(
                                            modifier = Modifier
                                                .padding(
                                                    12.dp
                                                ),
                                            action = {
                                                TextButton(
                                                    onClick =
                                                        {
                                                            snackbarHostState
                                                                .currentSnackbarData
                                                                ?.performAction()
                                                        }
                                                ) {
                                                    // This button is part of the custom snackbar itself,
                                                    // so it appears even if a snackbar is posted without
                                                    // an action label.
                                                    Text(
                                                        text =
                                                            "Okay"
                                                    )
                                                }
                                            },
                                            actionOnNewLine =
                                                false,
                                            shape =
                                                MaterialTheme
                                                    .shapes
                                                    .small,
                                            actionContentColor =
                                                MaterialTheme
                                                    .colorScheme
                                                    .errorContainer,
                                            content = {
                                                Text(
                                                    text =
                                                        it
                                                            .visuals
                                                            .message
                                                )
                                            }
                                        )
                                    },
                                )
                            },
                            content = {
                                if (subject.isEmpty()) {
                                    // This is keyed on the empty subject and composed only while
                                    // it is empty. If the cache yields null, the subject stays
                                    // empty, the key does not change, and the effect does not run
                                    // again. The title then stays "PAPERS".
                                    LaunchedEffect(
                                        key1 = subject
                                    ) {
                                        // The cache is read when the effect runs, not at
                                        // composition, so it takes whatever value the cache holds
                                        // at that moment.
                                        subject =
                                            cacheState
                                                .value
                                                .subject
                                                ?: ""
                                    }
                                }
                                if (level.isEmpty()) {
                                    // This works like the subject effect: it copies the cached
                                    // level once, and a null becomes empty.
                                    LaunchedEffect(
                                        key1 = level
                                    ) {
                                        // The level is read independently of the subject, so one
                                        // can be filled while the other stays empty.
                                        level =
                                            cacheState
                                                .value
                                                .level
                                                ?: ""
                                    }
                                }
                                Column(
                                    modifier =
                                        Modifier.fillMaxSize()
                                ) {
                                    // The title depends only on whether subject is empty. A filled
                                    // subject with an empty level gives "Physics - ", for example.
                                    TopAppBar(
                                        title = {
                                            if (subject
                                                    .isNotEmpty()
                                            ) {
                                                // This joins subject and level with " - ". For
                                                // example, "Maths" and "A" become "Maths - A".
                                                Text(
                                                    text =
                                                        "$subject -" +
                                                                " $level",
                                                    fontWeight =
                                                        FontWeight
                                                            .Bold
                                                )
                                            } else {
                                                // This is the fallback title, uppercased to "PAPERS"
                                                // with wide letter spacing.
                                                Text(
                                                    text =
                                                        "Papers"
                                                            .uppercase(),
                                                    letterSpacing =
                                                        4.sp,
                                                    fontWeight =
                                                        FontWeight
                                                            .Bold
                                                )
                                            }
                                        },
                                        actions = {
                                            MainScreenActions(
                                                cacheState =
                                                    cacheState
                                                        .value,
                                                onShowSnackBar = {
                                                    coroutineScope
                                                        .launch {
                                                            // Calls to showSnackbar on one host state wait their
                                                            // turn, so rapid messages queue rather than replace
                                                            // each other. Each stays up for the Long duration or
                                                            // until Okay is pressed.
                                                            snackbarHostState
                                                                .showSnackbar(
                                                                    message =
                                                                        it,
                                                                    duration =
                                                                        SnackbarDuration
                                                                            .Long,
                                                                    actionLabel =
                                                                        "Okay"
                                                                )
                                                        }
                                                },
                                                onShare = {
                                                    viewerScreenViewModel
                                                        .onEvent(
                                                            ViewerScreenEvent
                                                                .ShareFile
                                                        )
                                                },
                                                onSave = {
                                                    viewerScreenViewModel
                                                        .onEvent(
                                                            ViewerScreenEvent
                                                                .SaveFile
                                                        )
                                                },
                                                onBackClick =
                                                    {
                                                        navController
                                                            .popBackStack()
                                                    },
                                                requestPrint =
                                                    {
                                                        viewerScreenViewModel
                                                            .onEvent(
                                                                ViewerScreenEvent
                                                                    .PrintFile
                                                            )
                                                    },
                                                onOpenExternal =
                                                    {
                                                        viewerScreenViewModel
                                                            .onEvent(
                                                                ViewerScreenEvent
                                                                    .OpenInGoodReader
                                                            )
                                                    },
                                            )
                                        }
                                    )
                                    // The builder returns the LazyRow content. It receives the
                                    // cache state, the view model, and the subject filter before
                                    // the level filter.
                                    LazyRow(content = SubjectItemsBuilder(cacheState, viewerScreenViewModel, subjectFilter, levelFilter))
                                    // This row gets the same inputs as the subject row but with
                                    // the two filters swapped, so each builder's own filter comes
                                    // first.
                                    LazyRow(content = LevelItemsBuilder(cacheState, viewerScreenViewModel, levelFilter, subjectFilter))
                                    // When true, the 100 dp animation replaces the first-page
                                    // preview. The selection list below is drawn in both cases.
                                    if (youtubeAdShown
                                            .value
                                    ) {
                                        // OpenYoutubeClick returns the click handler built with
                                        // the current context. It is created anew on each
                                        // composition of this branch.
                                        ShowLottieAnimation(R.raw.youtube, Modifier.size(100.dp).clickable(onClick = OpenYoutubeClick(context)))
                                    } else {
                                        // The preview column fills the width so the paper item can
                                        // stretch across it.
                                        Column(
                                            modifier =
                                                Modifier.fillMaxWidth()
                                        ) {
                                            // size sets both width and height to the Scaffold's
                                            // top inner padding, which pushes the preview below
                                            // the top inset.
                                            Spacer(
                                                modifier =
                                                    Modifier
                                                        .size(
                                                            it
                                                                .calculateTopPadding()
                                                        )
                                            )
                                            // getOrNull gives null for an empty pages list, so no
                                            // preview is drawn and nothing throws.
                                            pages.value.getOrNull(
                                                index =
                                                    0
                                            )
                                                .also { paper ->
                                                    if (paper !=
                                                        null
                                                    )
                                                        // The preview sends the same share, save and
                                                        // external-open events as the app bar actions.
                                                        // Either place triggers the same view-model
                                                        // handling.
                                                        HorizontalScrollPDFViewItem(
                                                            paper =
                                                                paper,
                                                            modifier =
                                                                Modifier
                                                                    .fillMaxWidth()
                                                                    .padding(
                                                                        vertical =
                                                                            2.dp
                                                                    )
                                                                    .background(
                                                                        MaterialTheme
                                                                            .colorScheme
                                                                            .background
                                                                    )
                                                                    .pointerInput(
                                                                        Unit
                                                                    ) {
                                                                        // A double tap on the preview sends DoubleClick, the
                                                                        // same event as a double tap in the full-screen
                                                                        // readers.
                                                                        detectTapGestures(
                                                                            onDoubleTap =
                                                                                {
                                                                                    viewerScreenViewModel
                                                                                        .onEvent(
                                                                                            ViewerScreenEvent
                                                                                                .DoubleClick
                                                                                        )
                                                                                }
                                                                        )
                                                                    }
                                                            ,
                                                            shareCenter =
                                                                {
                                                                    viewerScreenViewModel
                                                                        .onEvent(
                                                                            ViewerScreenEvent
                                                                                .ShareFile
                                                                        )
                                                                },
                                                            saveFile =
                                                                {
                                                                    viewerScreenViewModel
                                                                        .onEvent(
                                                                            ViewerScreenEvent
                                                                                .SaveFile
                                                                        )
                                                                },
                                                            openInGoodReader =
                                                                {
                                                                    viewerScreenViewModel
                                                                        .onEvent(
                                                                            ViewerScreenEvent
                                                                                .OpenInGoodReader
                                                                        )
                                                                }
                                                        )
                                                }
                                        }
                                    }
                                    // SelectionView draws the filtered papers and calls back with
                                    // a value for the chosen paper. That value becomes the last
                                    // segment of the navigation route.
                                    SelectionView(viewerScreenViewModel, filteredPapers.value) {
                                        // The route is Constants.UPDATE_SCREEN, a slash, then the
                                        // callback value. For example, an argument of 7 gives
                                        // "<UPDATE_SCREEN>/7".
                                        navController.navigate("${Constants.UPDATE_SCREEN}/$it")
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
