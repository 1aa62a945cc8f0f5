package com.lornevik.zimsec.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.lornevik.zimsec.MainActivity
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.UserUploadPermissions
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenEvent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 1: upload a paper from "Upload Papers"; job 2: add an answer to a stored paper. A tall
 * compact screen shows every home card and the upload screen's compact layout. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class UploadScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val papers = FirebaseFirestore.getInstance().collection("pastpapers")
    private val storage = FirebaseStorage.getInstance().reference
    /**
     * A getter, so each use asks the activity's ViewModelProvider again, and that gives the same
     * instance while the activity lives.
     */
    private val viewerVm get() = ViewModelProvider(rule.activity)[ViewerScreenViewModel::class.java]

    @Before
    fun clearPapers() {
        // Deletes every document by its id so each test starts with no papers; the result is read
        // without waiting.
        papers.get().result!!.documents.forEach { papers.document(it.id).delete() }
    }

    private fun stored() = papers.get().result!!.toObjects(QuestionPaper::class.java)

    /** Sets the permissions as the admin panel does and waits until the screens see them. */
    private fun setPermissions(create: Boolean, update: Boolean) {
        val permissions = UserUploadPermissions(create, update)
        viewerVm.onEvent(ViewerScreenEvent.UpdatUserUploadPermissons(permissions))
        // Polls until userPerm holds an equal value, so later clicks see the new permissions.
        rule.waitUntil(5_000) { viewerVm.userPerm.value == permissions }
    }

    /**
     * Matching by substring lets a short label find a longer button text, but it must still match
     * exactly one node.
     */
    private fun click(text: String) = rule.onNodeWithText(text, substring = true).performClick()

    // the stand-ins' tasks are done at once; their listeners run when the main looper idles
    private fun toastIs(text: String) {
        rule.waitForIdle()
        // Only the most recent toast is compared, so an earlier one does not affect the result.
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    /** Presses the picker button and answers the document picker with a small file's file:// uri. */
    private fun pick(button: String, content: String) {
        click(button)
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val file = File.createTempFile("picked", ".pdf").apply { writeText(content); deleteOnExit() }
        // Hands the temporary file's uri back as the picker's successful result.
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
    }

    // The "Activities" row is the home screen's last scrollable row; a "Recent Activity" card of
    // the same title may come before its card.
    private fun openUploadScreen() {
        // The Upload Papers card may not be composed until its row is scrolled to it, so the last
        // scrollable row is scrolled there first.
        rule.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("Upload Papers"))
        rule.onAllNodesWithText("Upload Papers").onLast().performClick()
    }

    private fun chooseAll() {
        // Each pair opens a dropdown and picks an item; these values make up the storage file name
        // checked below.
        for ((button, item) in listOf("Select Paper" to "1", "Select Month" to "November", "Select Year" to "2000",
            "Select Subject" to "Maths", "Select Level" to "O' level")) {
            click(button)
            rule.onNodeWithText(item).performClick()
        }
    }

    @Test
    fun upload_storesBothFilesUnderTheirNamesAndThePaper() {
        setPermissions(create = true, update = false)
        openUploadScreen()
        pick("Select question", "question pdf")
        pick("Select answer", "answer pdf")
        chooseAll()
        rule.onNodeWithText("Upload").performClick()
        toastIs("Upload was successful")

        val paper = stored().single()
        // Subject, level, month, paper and year joined with nothing between them, then the
        // timestamp: "Maths"+"O' level"+"November"+"1"+"2000"+timeStamp.
        val name = "MathsO' levelNovember12000${paper.timeStamp}"
        assertEquals(storage.child("papers/question$name").downloadUrl.result.toString(), paper.questionRemoteUrl)
        assertEquals(storage.child("answers/answer$name").downloadUrl.result.toString(), paper.answerRemoteUrl)
        // Reading the stored answer's URL gives back the picked answer file's text.
        assertEquals("answer pdf", URL(paper.answerRemoteUrl).readText())
        // The paper keeps the id of the document it is stored under.
        assertEquals(papers.get().result!!.documents.single().id, paper.id)
        // The viewer's list must also pick up the new paper.
        rule.waitUntil(5_000) { viewerVm.unFilteredPapers.value.any { it.id == paper.id } }
    }

    @Test
    fun upload_isRefusedWithoutAChoiceOrThePermissionOrLoadedPermissions() {
        setPermissions(create = false, update = true)
        openUploadScreen()
        // With nothing picked, the choice check refuses before the permission check runs.
        rule.onNodeWithText("Upload").performClick()
        toastIs("Choose a question paper pdfs and select all 5 options")

        pick("Select question", "question pdf")
        chooseAll()
        rule.onNodeWithText("Upload").performClick()
        // The update permission does not allow a new upload; create is needed.
        toastIs("You need admin permission")

        // Deleting the "upload" permissions document makes userPerm null, and an upload is then
        // refused with the no-connection message.
        FirebaseFirestore.getInstance().collection("permissions").document("upload").delete()
        rule.waitUntil(5_000) { viewerVm.userPerm.value == null }
        rule.onNodeWithText("Upload").performClick()
        toastIs("You have no internet connection to upload")
        // None of the three refused attempts stored a paper.
        assertEquals(emptyList<QuestionPaper>(), stored())
    }

    /** Stores a paper with no answer, then reaches its update screen from Past Exams. */
    private fun openAnswerUpdate(): QuestionPaper {
        val paper = QuestionPaper("id${System.nanoTime()}", "English", "A' level", "June", 2021, "2", "${System.nanoTime()}")
        val question = File.createTempFile("question", ".pdf").apply { writeText("%PDF-1.4") }
        // The question file is stored under the same name pattern as an upload: subject, level,
        // month, paper, year, then timestamp.
        storage.child("papers/questionEnglishA' levelJune22021${paper.timeStamp}").putFile(Uri.fromFile(question))
        papers.document(paper.id).set(paper)
        rule.onAllNodesWithText("Past Exams").onFirst().performClick()
        // Waits for the seeded paper's card to show on Past Exams before opening it.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Paper 2", substring = true).fetchSemanticsNodes().isNotEmpty() }
        click("Open Answer")
        click("Add the answer")
        pick("Select answer", "answer pdf")
        click("Upload")
        // After Confirm, the caller checks the toast or the permission message.
        click("Confirm")
        return paper
    }

    @Test
    fun answerUpdate_storesTheAnswerSoOpenAnswerOpensIt() {
        setPermissions(create = false, update = true)
        val paper = openAnswerUpdate()
        toastIs("Upload was successful")

        val answerUrl = stored().single().answerRemoteUrl
        val name = "EnglishA' levelJune22021${paper.timeStamp}"
        assertEquals(storage.child("answers/answer$name").downloadUrl.result.toString(), answerUrl)
        // Only answerRemoteUrl changed; every other field of the paper is as seeded.
        assertEquals(paper.copy(answerRemoteUrl = answerUrl), stored().single())

        // Goes back to the paper, where Open Answer should now find the answer, shown as
        // answer<id>.pdf.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("Open Answer")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("answer${paper.id}.pdf").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun answerUpdate_withoutThePermission_offersToGetIt() {
        setPermissions(create = true, update = false)
        openAnswerUpdate()
        rule.onNodeWithText("You need admin permission").assertExists()
        // "get permission" starts an ACTION_VIEW intent, which the shadow activity records.
        click("get permission")
        rule.waitForIdle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(rule.activity).nextStartedActivity.action)
        assertEquals("", stored().single().answerRemoteUrl)
    }
}
