/*
 * Exercises the home screen through MainActivity: activity cards, the recent-activity card,
 * donations, sharing, the contact card and the advert carousel. Started intents are read from
 * Robolectric's shadow activity, toasts from ShadowToast, and the clipboard from the system
 * service. Tests that seed Firestore delete their documents in finally blocks. The recorded
 * activity title is forgotten after each test.
 */
package com.lornevik.zimsec.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.firestore.FirebaseFirestore
import com.lornevik.zimsec.MainActivity
import com.lornevik.zimsec.MyApp
import com.lornevik.zimsec.forgetStored
import com.lornevik.zimsec.stored
import com.lornevik.zimsec.data.AppApk
import com.lornevik.zimsec.models.Advert
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The home screen's jobs, tried through the app. The large screen shows every card at once. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w2000dp-h3000dp")
class HomeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val db = FirebaseFirestore.getInstance()

    // The card of the "Activities" row; a "Recent Activity" card with the same title comes first.
    private fun clickCard(title: String) {
        // waitForIdle lets the click's navigation finish before the test checks the screen.
        rule.onAllNodesWithText(title).onLast().performClick()
        rule.waitForIdle()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // The preferences store outlives the test: forget the recorded title so that other tests see
    // the home screen as a new user does.
    @After
    fun forgetTheRecordedTitle() = rule.forgetStored("activityByText")

    /**
     * Returns the title the app stored under activityByText, read after pending writes have run.
     */
    private fun recorded() = rule.stored("activityByText")

    /**
     * A card click leaves the home screen and stores the card's title as the last activity.
     */
    @Test
    fun activityCardOpensItsSectionAndIsRecorded() {
        clickCard("Games")
        rule.onNodeWithText("Activities").assertDoesNotExist()
        // The title is written after the click, so this polls instead of reading once.
        rule.waitUntil(5_000) { recorded() == "Games" }
    }

    @Test
    fun recentActivityShowsTheRecordedCardAndOpensIt() {
        // Writes the title as the app would, so the home screen must pick it up and show the
        // recent card.
        runBlocking { MyApp.appModule.dataStoreRepository.putKeyValuePair("activityByText", "Upload Papers") }
        waitForText("Recent Activity")
        // Two nodes: the recent card and the Activities row card.
        assertEquals(2, rule.onAllNodesWithText("Upload Papers").fetchSemanticsNodes().size)
        // Index 0 is the recent card, since it comes first.
        rule.onAllNodesWithText("Upload Papers")[0].performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Activities").assertDoesNotExist()
    }

    /**
     * The donations panel shows the number. Copying shows a toast and puts the same text on the
     * clipboard, and Close hides the panel.
     */
    @Test
    fun donationsPanelCopiesTheNumberAndCloses() {
        clickCard("Donations")
        rule.onNodeWithText("0770000000").assertExists()
        rule.onNodeWithContentDescription("Copy").performClick()
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("0770000000", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        rule.onNodeWithText("Close").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("0770000000").assertDoesNotExist()
    }

    /**
     * Seeds one app_apk document. The share card must open a chooser whose wrapped intent carries
     * that document's link as its text.
     */
    @Test
    fun shareSendsTheFirstAppApkLink() {
        val doc = db.collection("app_apk").document("home-test-apk")
        doc.set(AppApk("zimsec", "https://example.test/zimsec.apk"))
        try {
            // Lets the app read the seeded document before the card is clicked.
            rule.waitForIdle()
            clickCard("share The App")
            val chooser = shadowOf(rule.activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("https://example.test/zimsec.apk", send.getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            doc.delete()
        }
    }

    /**
     * With no app_apk document, sharing only shows the internet toast. This test relies on that
     * collection being empty.
     */
    @Test
    fun shareWithNoAppApkAsksForTheInternet() {
        clickCard("share The App")
        assertEquals("Internet connection is needed", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The contact card starts a view intent on the developer's chat link.
     */
    @Test
    fun contactOpensTheDeveloperLink() {
        clickCard("Contact the developer")
        val view = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://wa.me/+10000000000", view.dataString)
    }

    /**
     * Deletes every advert first so the carousel shows only the seeded one. The close button's
     * clickable sibling opens the contact link, and the close button removes the ad.
     */
    @Test
    fun advertsShowInTheCarouselOpenTheirContactsAndClose() {
        val ads = db.collection("customAds")
        ads.get().result!!.documents.forEach { ads.document(it.id).delete() }
        val doc = ads.document("home-test-ad")
        doc.set(Advert(id = "home-test-ad", ownerName = "Shop", contactsOfAdvertiser = "https://wa.me/+263000"))
        try {
            // The carousel appears once the app has read the collection.
            rule.waitUntil(5_000) {
                rule.onAllNodes(hasContentDescription("Close Ad"))
                    .fetchSemanticsNodes().isNotEmpty()
            }
            // The only clickable node beside the close button is the ad itself.
            rule.onNodeWithContentDescription("Close Ad").onSiblings().filterToOne(hasClickAction()).performClick()
            val view = shadowOf(rule.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("https://wa.me/+263000", view.dataString)
            rule.onNodeWithContentDescription("Close Ad").performClick()
            rule.waitForIdle()
            rule.onNodeWithContentDescription("Close Ad").assertDoesNotExist()
        } finally {
            doc.delete()
        }
    }
}
