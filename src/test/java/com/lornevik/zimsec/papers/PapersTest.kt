/*
 * Exercises past papers end to end. It seeds Firestore records and two-page PDFs in Firebase
 * Storage, then browses, filters, opens, re-downloads and acts on papers through MainActivity. The
 * collection is emptied before each test and the stored subject and level are forgotten after it,
 * so each test sees only its own papers, unfiltered. The viewer view model is read from the
 * activity's store to check loading and reader states. Toasts, started activities and download
 * requests come from Robolectric shadows.
 */
package com.lornevik.zimsec.papers

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.lornevik.zimsec.MainActivity
import com.lornevik.zimsec.MyApp
import com.lornevik.zimsec.forgetStored
import com.lornevik.zimsec.stored
import com.lornevik.zimsec.data.LocationCacheInfoUI
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.toLocationCacheInfo
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenEvent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.LoadingState
import com.rizzi.bouquet.HorizontalPdfReaderState
import com.rizzi.bouquet.VerticalPdfReaderState
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w2000dp-h3000dp")
class PapersTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val papers = FirebaseFirestore.getInstance().collection("pastpapers")
    private val storage = FirebaseStorage.getInstance().reference
    /**
     * These are getters, so after the activity is recreated they reach the new activity and its
     * view model store.
     */
    private val context: Context get() = rule.activity
    private val viewModel get() = ViewModelProvider(rule.activity)[ViewerScreenViewModel::class.java]

    @Before
    fun clearPapers() {
        // Each test starts with no papers, so the loading text and every card come from what that
        // test seeds.
        papers.get().result!!.documents.forEach { papers.document(it.id).delete() }
    }

    /**
     * Forgets the chosen subject and level so the next test starts unfiltered.
     */
    @After
    fun clearFilter() = rule.forgetStored("subject", "level")

    /** Stores a paper as the upload does: its files in storage, its document in "pastpapers". */
    private fun paper(
        number: String, subject: String = "English", level: String = "O' level",
        question: Boolean = true, answer: Boolean = false
    ): QuestionPaper {
        // The nanoTime stamp makes the id and file names unique on every call.
        val stamp = "${System.nanoTime()}"
        // Follows the same order as the app's paths: number 4 with the defaults gives EnglishO'
        // levelJune42020 followed by the stamp.
        val name = "$subject${level}June${number}2020$stamp"
        // A file not asked for gets an empty link, which the failed-download and missing-answer
        // tests rely on.
        val p = QuestionPaper("id$stamp", subject, level, "June", 2020, number, stamp,
            if (question) upload("papers/question$name") else "", if (answer) upload("answers/answer$name") else "")
        papers.document(p.id).set(p)
        return p
    }

    /** Stores a two-page pdf at [path] and answers its download link. */
    private fun upload(path: String): String {
        // ISO_8859_1 writes one byte per char, so the offsets counted in chars below are byte
        // offsets in the file.
        val file = File.createTempFile("upload", ".pdf").apply { writeText(twoPagePdf, Charsets.ISO_8859_1) }
        storage.child(path).putFile(Uri.fromFile(file))
        // Returns the download link that the seeded record points at.
        return storage.child(path).downloadUrl.result.toString()
    }

    /**
     * Builds a minimal PDF: a catalog, a page tree with two kids and two 200 by 200 pages,
     * followed by the cross-reference table a reader uses to find them.
     */
    private val twoPagePdf = StringBuilder("%PDF-1.4\n").apply {
        // mapIndexed records the builder's length before each object is appended, which is that
        // object's offset. The first object starts at 9, right after the 9-char header.
        val offsets = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>",
        ).mapIndexed { i, body -> length.also { append("${i + 1} 0 obj\n$body\nendobj\n") } }
        // The table starts where the last object ends, and startxref must give this offset.
        val xref = length
        // Five entries: the free entry 0 and the four objects.
        append("xref\n0 5\n0000000000 65535 f \n")
        // Each offset is padded to ten digits, so 9 becomes 0000000009 00000 n.
        offsets.forEach { append("%010d 00000 n \n".format(it)) }
        // Size 5 matches the table, and Root points at the catalog, object 1.
        append("trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    }.toString()

    private fun openPapers() {
        // onFirst because the home screen can show this title on more than one card.
        rule.onAllNodesWithText("Past Exams").onFirst().performClick()
        rule.waitForIdle()
    }

    /**
     * Matches on a substring, so part of a multi-line card text is enough.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(5_000) { shows(text) }

    /**
     * Waits for the card, opens the first question, and waits until the reader shows the
     * downloaded file's name.
     */
    private fun openQuestion(p: QuestionPaper) {
        waitFor("Paper ${p.paper}")
        rule.onAllNodesWithText("Open Question").onFirst().performClick()
        waitFor("question${p.id}.pdf")
    }

    /** The first back press only warns; the second leaves for the home screen. */
    private fun leaveReader() {
        // Back presses are sent on the main thread, where the dispatcher runs its callbacks.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Activities")
    }

    /**
     * With no papers yet the screen shows its loading text. A seeded paper then appears as one
     * card with its open buttons, under filter rows that also list other subjects and levels.
     */
    @Test
    fun browse_showsLoadingThenEachPaperUnderTheSubjectAndLevelRows() {
        openPapers()
        rule.onNodeWithText("Loading..please wait").assertExists()
        paper("3")
        waitFor("Paper 3")
        // The card text joins name, date and paper number with line breaks.
        rule.onNodeWithText("English O' level\nJune 2020\nPaper 3").assertExists()
        rule.onNodeWithText("Open Question").assertExists()
        rule.onNodeWithText("Open Answer", substring = true).assertExists()
        rule.onNodeWithText("Maths").assertExists()
        rule.onNodeWithText("A' level").assertExists()
    }

    @Test
    fun filter_bySubjectThenBoth_isKeptWhenTheAppStartsAgain() {
        paper("1"); paper("2", subject = "Physics"); paper("3", level = "A' level")
        openPapers()
        waitFor("Paper 3")
        rule.onNodeWithText("English").performClick()
        // English hides the Physics paper and keeps both English ones, whatever their level.
        rule.waitUntil { !shows("Paper 2") }
        assertTrue(shows("Paper 1") && shows("Paper 3"))
        rule.onNodeWithText("O' level").performClick()
        rule.waitUntil { !shows("Paper 3") }
        assertTrue(shows("Paper 1"))
        // the level is stored after the list is filtered: wait until it is there
        rule.waitUntil(5_000) { rule.stored("level") == "O' level" }

        // Clearing the store makes the recreated activity build a new view model, so the filter
        // can only come back from the stored preferences.
        rule.activity.viewModelStore.clear()
        rule.activityRule.scenario.recreate()
        waitFor("Paper 1")
        // Only paper 1 matches both stored choices.
        rule.waitUntil { !shows("Paper 2") && !shows("Paper 3") }
    }

    @Test
    fun filter_byLevelOnly() {
        paper("1"); paper("2", subject = "Physics", level = "A' level")
        openPapers()
        waitFor("Paper 2")
        rule.onNodeWithText("A' level").performClick()
        rule.waitUntil { !shows("Paper 1") }
        assertTrue(shows("Paper 2"))
        // a cleared subject is held as an empty string, which sets no filter either
        rule.runOnUiThread { viewModel.onEvent(ViewerScreenEvent.Filter(subject = "", level = "", isDone = false)) }
        // With both cleared, O' level alone keeps paper 1 and hides paper 2.
        rule.onNodeWithText("O' level").performClick()
        rule.waitUntil { !shows("Paper 2") }
        assertTrue(shows("Paper 1"))
    }

    @Test
    fun openQuestion_downloadsOnceThenOpensTheCachedFileOffline() {
        val p = paper("4")
        openPapers()
        openQuestion(p)
        leaveReader()
        // with the stored file gone, only the cached copy can open
        storage.child("papers/questionEnglishO' levelJune42020${p.timeStamp}").delete()
        openPapers()
        // The card marks a cached paper as offline.
        waitFor("Paper 4\noffline")
        openQuestion(p)
    }

    @Test
    fun openQuestion_whoseCachedFileIsGone_downloadsItAgain() {
        val p = paper("5")
        // A file uri in the cache dir where no file is ever written.
        val gone = File(context.cacheDir, "gone.pdf").toURI().toString()
        val repo = MyApp.appModule.mongodbRepository
        // The cache entry points to a local question file that does not exist, so opening must
        // download it again.
        runBlocking { repo.insertUrl(LocationCacheInfoUI(id = p.id, answerLocalUrl = "", questionLocalUrl = gone).toLocationCacheInfo()) }
        openPapers()
        openQuestion(p)
        // The entry now points at the new download, named after the paper's id.
        val stored = runBlocking { repo.getUrls(p.id)!!.questionLocalUrl }
        assertTrue(stored.endsWith("question${p.id}.pdf"))
    }

    @Test
    fun openQuestion_failedDownload_endsTheLoaderWithAMessage() {
        // No question file is uploaded, so the question link is empty and the download fails.
        paper("6", question = false)
        openPapers()
        waitFor("Paper 6")
        rule.onNodeWithText("Open Question").performClick()
        rule.waitForIdle()
        assertEquals("Internet connection is needed❗", ShadowToast.getTextOfLatestToast())
        // The loader is reset and no reader state is set, so the screen is not left loading.
        assertEquals(LoadingState.NONE, viewModel.loadingDialog.value)
        assertEquals(null, viewModel.stateFlow.value)
    }


    @Test
    fun openAnswer_ofAPaperWithNoAnswer_saysSoAndOffersTheUpdate() {
        // The answer link is empty, so opening it shows a toast and offers to add one.
        paper("8")
        openPapers()
        waitFor("Paper 8")
        rule.onNodeWithText("Open Answer", substring = true).performClick()
        rule.waitForIdle()
        assertEquals("The answer is not available", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Add the answer").assertExists()
    }

    @Test
    fun read_doubleTapTurnsTheReader_andTheTopBarActsOnTheOpenPaper() {
        val p = paper("9")
        openPapers()
        openQuestion(p)
        // Double tapping the reader swaps between the horizontal and vertical reader states.
        rule.onNodeWithText("question${p.id}.pdf").performTouchInput { doubleClick() }
        rule.waitUntil { viewModel.stateFlow.value is HorizontalPdfReaderState }
        rule.onNodeWithText("question${p.id}.pdf").performTouchInput { doubleClick() }
        rule.waitUntil { viewModel.stateFlow.value is VerticalPdfReaderState }
        // After leaving, the top bar's actions still use the paper last opened.
        leaveReader()
        openPapers()
        waitFor("Paper 9")
        val started = shadowOf(rule.activity)

        rule.onNodeWithContentDescription("Share").performClick()
        rule.waitForIdle()
        val share = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The chooser wraps a send intent whose text is the question's link.
        assertEquals(p.questionRemoteUrl, share.getStringExtra(Intent.EXTRA_TEXT))

        rule.onNodeWithContentDescription("Open in another app").performClick()
        rule.waitForIdle()
        // Opening in another app views the question's link.
        assertEquals(Uri.parse(p.questionRemoteUrl), started.nextStartedActivity.data)

        rule.onNodeWithContentDescription("Filter").performClick()
        // Nothing was filtered, so both parts read all.
        waitFor("Subject: all, level: all")

        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Activities")
    }

    @Test
    fun openAnswer_opensTheDownloadedAnswer_andSaveEnqueuesItsLink_whichServesTheUploadedBytes() {
        // Seeds a paper with an answer. The reader must show the file and its two pages, and Save
        // must enqueue a download of the answer link, which serves the seeded bytes.
        val p = paper("7", answer = true)
        openPapers()
        waitFor("Paper 7")
        rule.onNodeWithText("Open Answer", substring = true).performClick()
        waitFor("answer${p.id}.pdf")
        // Two pages, matching the page tree count in twoPagePdf.
        waitFor("Page 1 of 2")
        leaveReader()
        openPapers()
        waitFor("Paper 7")

        rule.onNodeWithContentDescription("Save").performClick()
        rule.waitForIdle()
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Takes the request stored under id 0 or 1, whichever the shadow holds.
        val request = (0L..1L).firstNotNullOf { downloads.getRequest(it) }
        assertEquals(Uri.parse(p.answerRemoteUrl), shadowOf(request).uri)
        // Reading the link back in the same charset gives the exact seeded text.
        assertEquals(twoPagePdf, URL(p.answerRemoteUrl).readText(Charsets.ISO_8859_1))
    }
}
