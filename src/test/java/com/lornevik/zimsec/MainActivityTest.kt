/*
 * Checks that the app opens on the home screen with its heading and all four activity cards. It
 * uses the same wide screen as the other tests, so every card is composed.
 */
package com.lornevik.zimsec

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w2000dp-h3000dp")
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeWithTheActivityCards() {
        rule.onNodeWithText("Activities").assertExists()
        for (title in listOf("Past Exams", "Practice Questions", "Upload Papers", "Games")) {
            // onFirst is used because a title may show twice when a recent-activity card repeats
            // it.
            rule.onAllNodesWithText(title).onFirst().assertExists()
        }
    }
}
