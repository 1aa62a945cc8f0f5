/*
 * Drives sign-in and the admin panel through MainActivity. It seeds Firestore and Firebase Storage
 * directly, then checks both the screen and the stored data. Small helpers open the sign-in
 * dialog, sign in, open a panel item, and delete a row through its confirmation snackbar. Each
 * test starts a fresh activity, so every test signs in again. Seeded records carry System.nanoTime
 * stamps to stay apart from earlier runs. Tests whose app delete is expected to fail remove their
 * own records in finally blocks.
 */
package com.lornevik.zimsec.admin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.lornevik.zimsec.MainActivity
import com.lornevik.zimsec.MyApp
import com.lornevik.zimsec.data.LocationCacheInfo
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.UserUploadPermissions
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in and the admin panel's jobs, tried through the app. No screen-size qualifier: with one, a
 * text field in a Dialog never lets Robolectric idle (robolectric/robolectric#8460).
 */
@RunWith(AndroidJUnit4::class)
class AdminTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val db = FirebaseFirestore.getInstance()
    private val storage = FirebaseStorage.getInstance().reference
    /**
     * The text the app shows when a storage delete fails because the object is absent. The failure
     * tests wait for it as a toast.
     */
    private val missing = "Object does not exist at location."

    private fun openLogIn() {
        // Scrolls the first scrollable container until the node with that text is composed, since
        // it may sit below the visible part.
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("@appdeveloper"))
        rule.onNodeWithText("@appdeveloper").performClick()
        rule.waitForIdle()
    }

    private fun signIn() {
        openLogIn()
        rule.onNodeWithText("Email").performTextInput("admin@example.test")
        rule.onNodeWithText("Password").performTextInput("secret")
        // waitForIdle after submitting lets the dialog close and the panel appear before the
        // caller clicks its items.
        rule.onNodeWithText("Sign in").performClick()
        rule.waitForIdle()
    }

    private fun openPanelItem(label: String) {
        // Signs in first, because each test gets a new activity with the panel closed.
        signIn()
        rule.onNodeWithText(label).performClick()
        rule.waitForIdle()
    }

    private fun putFile(path: String) {
        // A temp file holding a short text is enough, since only the object's existence at the
        // path is checked.
        val file = File.createTempFile("admin", ".bin").apply { writeText("content") }
        storage.child(path).putFile(Uri.fromFile(file))
    }

    /**
     * True once the download-link lookup for the path has succeeded, which these tests take as the
     * object existing.
     */
    private fun stored(path: String) = storage.child(path).downloadUrl.isSuccessful

    /**
     * Polls the latest toast for up to five seconds. An earlier toast with the same text also
     * satisfies it.
     */
    private fun waitForToast(text: String) =
        rule.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == text }

    // The row's delete button, then "Yes" on the snackbar that asks.
    private fun deleteRow(title: String) {
        // Picks the one clickable node that is a child or a sibling of the node with the title,
        // which is the row's delete button. More than one match fails the test.
        rule.onNode(hasClickAction() and (hasParent(hasText(title)) or hasAnySibling(hasText(title)))).performClick()
        rule.waitForIdle()
        // Deleting asks first, so the snackbar must be there before Yes is clicked.
        rule.onNodeWithText("Are you sure you want to delete?").assertExists()
        rule.onNodeWithText("Yes").performClick()
        rule.waitForIdle()
    }

    /**
     * Signing in hides the password field and shows the panel. A back press closes the panel, and
     * the clickable info button opens it again without another sign-in.
     */
    @Test
    fun signInOpensThePanelAndTheInfoButtonReopensIt() {
        signIn()
        rule.onNodeWithText("Password").assertDoesNotExist()
        rule.onNodeWithText("Papers list").assertExists()
        // Goes through the activity's dispatcher, the same route a system back press takes.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        rule.onNodeWithText("Papers list").assertDoesNotExist()
        rule.onNode(hasContentDescription("") and hasClickAction()).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Papers list").assertExists()
    }

    /**
     * Submitting with both fields empty must fail. The error shows as a toast and inside the
     * dialog, which stays open.
     */
    @Test
    fun refusedSignInShowsTheErrorAndKeepsTheDialog() {
        openLogIn()
        rule.onNodeWithText("Sign in").performClick()
        waitForToast("Given String is empty or null")
        rule.onNodeWithText("Password").assertExists()
        rule.onNodeWithText("Given String is empty or null").assertExists()
    }

    /**
     * Reads both switches, flips them, and checks the screen flipped. It then saves and waits for
     * the viewer view model to hold the flipped pair and for the updated toast.
     */
    @Test
    fun uploadPermissionsAreToggledSavedAndReadBack() {
        openPanelItem("Upload permissions")
        val switches = rule.onAllNodes(isToggleable())
        // Reads a switch's ToggleableState semantics, so the check follows what the screen draws.
        fun on(i: Int) = switches[i].fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On
        val before = UserUploadPermissions(create = on(0), update = on(1))
        switches[0].performClick()
        switches[1].performClick()
        val after = UserUploadPermissions(create = !before.create, update = !before.update)
        assertEquals(after, UserUploadPermissions(create = on(0), update = on(1)))
        rule.onNodeWithText("Save").performClick()
        // The ViewerScreenViewModel from the activity's own store. The wait below passes only if
        // the save reaches this instance.
        val viewer = ViewModelProvider(rule.activity)[ViewerScreenViewModel::class.java]
        rule.waitUntil(5_000) { viewer.userPerm.value == after }
        waitForToast("updated")
    }

    /**
     * First checks that an empty form sends nothing. Then it fills the form, supplies an image,
     * submits, and checks the advert document and its image in storage before removing both.
     */
    @Test
    fun newAdvertUploadsTheImageAndStoresTheAdvert() {
        openPanelItem("Upload advert")
        // with the fields empty nothing is sent, so nothing shows as uploading
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Submit").performClick()
        rule.mainClock.advanceTimeBy(500)
        // ProgressBarRangeInfo is the semantics a progress indicator sets, so zero such nodes
        // means no upload started.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).assertCountEquals(0)
        rule.mainClock.autoAdvance = true
        rule.onNodeWithText("Owner name").performTextInput("Admin Shop")
        rule.onNodeWithText("Contacts").performTextInput("https://wa.me/+263111")
        // The image field starts an activity for a result. The shadow activity answers that same
        // intent with the temp file's uri, as a picker would.
        rule.onNodeWithText("Advert image").performClick()
        val image = File.createTempFile("advert", ".png").apply { writeText("image") }
        val activity = shadowOf(rule.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(image)))
        // The clock moves by hand, or the snackbar would come and go within one wait.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Submit").performClick()
        // Each poll moves the clock one frame, so the snackbar shows up without running to its
        // end.
        rule.waitUntil(5_000) {
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodes(hasText("Advert sent")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.mainClock.autoAdvance = true
        // Reads the whole customAds collection and keeps the advert with this owner name. It stays
        // absent until the app's write lands, hence the wait below.
        val find = { db.collection("customAds").get().result!!.toObjects(Advert::class.java).find { it.ownerName == "Admin Shop" } }
        rule.waitUntil(5_000) { find() != null }
        val ad = find()!!
        try {
            assertEquals("https://wa.me/+263111", ad.contactsOfAdvertiser)
            // The image path is ads/addNumber followed by the advert's timeStamp. Its download
            // link is what the advert stores as linkOfImage.
            assertTrue(stored("ads/addNumber${ad.timeStamp}"))
            assertEquals(storage.child("ads/addNumber${ad.timeStamp}").downloadUrl.result.toString(), ad.linkOfImage)
            // The form has closed after sending.
            rule.onNodeWithText("Owner name").assertDoesNotExist()
        } finally {
            // Removes the advert and its image whatever the checks found, so other tests' advert
            // carousel does not show them.
            db.collection("customAds").document(ad.id).delete()
            storage.child("ads/addNumber${ad.timeStamp}").delete()
        }
    }

    /**
     * Seeds an image and its advert under the same stamp. Deleting the row must drop the advert
     * from the list and leave no object at the image path.
     */
    @Test
    fun advertDeleteRemovesTheImageThenTheAdvert() {
        // nanoTime keeps the id and paths unique across runs.
        val ts = "ad${System.nanoTime()}"
        putFile("ads/addNumber$ts")
        db.collection("customAds").document(ts).set(Advert(id = ts, ownerName = "Owner $ts", timeStamp = ts))
        openPanelItem("My adverts")
        deleteRow("Owner $ts")
        waitForToast("Deleted")
        rule.onNodeWithText("Owner $ts").assertDoesNotExist()
        assertFalse(stored("ads/addNumber$ts"))
    }

    /**
     * No image is uploaded, so the image delete fails with the missing-object message and the
     * advert row stays. The advert is kept when its image cannot be removed.
     */
    @Test
    fun advertWhoseImageDeleteFailsStays() {
        val ts = "ad${System.nanoTime()}"
        val doc = db.collection("customAds").document(ts)
        doc.set(Advert(id = ts, ownerName = "Owner $ts", timeStamp = ts))
        try {
            openPanelItem("My adverts")
            deleteRow("Owner $ts")
            waitForToast(missing)
            rule.onNodeWithText("Owner $ts").assertExists()
        } finally {
            // The app keeps the document in this case, so the test removes it.
            doc.delete()
        }
    }

    /**
     * Builds a paper whose subject carries the stamp, so its row title, Subject plus stamp
     * followed by O' level, is unique.
     */
    private fun paper(ts: String) = QuestionPaper(id = "paper$ts", subject = "Subject$ts", level = "O' level",
        month = "June", year = 2020, paper = "1", timeStamp = ts, answerRemoteUrl = "answer")

    /**
     * Gives the storage path of a paper file. For kind question, subject Subject1, level O' level,
     * month June, paper 1, year 2020 and stamp 7, it is papers/questionSubject1O' levelJune120207.
     * Any other kind goes under answers.
     */
    private fun QuestionPaper.path(kind: String) =
        (if (kind == "question") "papers" else "answers") + "/$kind$subject$level$month$paper$year$timeStamp"

    /**
     * Seeds both files, the Firestore record and a cache entry with the paper's id. One delete
     * must remove all four.
     */
    @Test
    fun paperDeleteRemovesFilesRecordAndCache() {
        val paper = paper("${System.nanoTime()}")
        putFile(paper.path("question"))
        putFile(paper.path("answer"))
        db.collection("pastpapers").document(paper.id).set(paper)
        val cache = MyApp.appModule.mongodbRepository
        // The cache entry is written through the app's own repository, so the app's delete has one
        // to clear.
        runBlocking { cache.insertUrl(LocationCacheInfo().apply { id = paper.id }) }
        openPanelItem("Papers list")
        deleteRow("${paper.subject} O' level")
        waitForToast("Deleted")
        rule.onNodeWithText("${paper.subject} O' level").assertDoesNotExist()
        assertFalse(stored(paper.path("question")) || stored(paper.path("answer")))
        assertFalse(db.collection("pastpapers").document(paper.id).get().result!!.exists())
        // Waits because the cache entry may go after the toast and the list update.
        rule.waitUntil(5_000) { runBlocking { cache.getUrls(paper.id) } == null }
    }

    /**
     * One paper has no files and the other has only its question file. Each delete must fail with
     * the missing-object message and keep its row, so a missing answer file alone is enough to
     * stop a delete.
     */
    @Test
    fun paperWhoseQuestionOrAnswerFileIsMissingStays() {
        val paper = paper("${System.nanoTime()}")
        val withoutAnswerFile = paper("${System.nanoTime()}")
        putFile(withoutAnswerFile.path("question"))
        val docs = listOf(paper, withoutAnswerFile).map { db.collection("pastpapers").document(it.id).apply { set(it) } }
        try {
            openPanelItem("Papers list")
            for (p in listOf(paper, withoutAnswerFile)) {
                // Clears toasts so the second wait cannot pass on the first paper's message.
                ShadowToast.reset()
                deleteRow("${p.subject} O' level")
                waitForToast(missing)
                rule.onNodeWithText("${p.subject} O' level").assertExists()
            }
        } finally {
            // Both records remain after the failed deletes, so the test removes them.
            docs.forEach { it.delete() }
        }
    }
}
