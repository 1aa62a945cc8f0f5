/*
 * Plays one full round of the word game on MainActivity. It first reads the stored score and game
 * count through MyApp.appModule's dataStoreRepository, and takes the round's valid words from the
 * activity-scoped QuizViewModel. It then taps each word's letters and submits it. At the end it
 * checks the win message and Play Again, and that both counters went up by one on screen, in the
 * store, and that the view model's answers were cleared.
 */
package com.lornevik.zimsec.quiz

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lornevik.zimsec.MainActivity
import com.lornevik.zimsec.MyApp
import com.lornevik.zimsec.ui.quiz_game.QuizViewModel
import com.lornevik.zimsec.util.Constants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A round of the word game as a user plays it, from the home screen's "Games" card (a screen wide enough for every card). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w2000dp-h3000dp")
class QuizGameTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Polls for up to 5 seconds instead of asserting at once, so text that comes from a flow has
     * time to reach the screen.
     */
    private fun shows(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun stored(key: String) =
        runBlocking { MyApp.appModule.dataStoreRepository.getKeyValuePair(key).first() }?.toInt() ?: 0

    @Test
    fun aRoundIsPlayedToTheWinAndCounted() {
        // the card of the "Activities" row; a "Recent Activity" card with the same title comes first
        rule.onAllNodesWithText("Games").onLast().performClick()
        val score = stored(Constants.SCORE)
        val games = stored(Constants.GAME_NUMBER)
        shows("Score: $score")
        shows("Games: $games")

        rule.onNodeWithContentDescription("help").performClick()
        rule.onNodeWithText(Constants.gameInstructions[0]).performClick()

        // Scoped to the activity, so this gives the QuizViewModel held in the activity's store
        // rather than a separate one.
        val vm = ViewModelProvider(rule.activity)[QuizViewModel::class.java]
        val words = vm.validWords.value
        words.forEachIndexed { i, word ->
            word.forEach { letter -> rule.onAllNodes(hasText("$letter") and hasClickAction()).onFirst().performClick() }
            rule.onNodeWithText(word).assertExists()
            rule.onNodeWithText("Submit").performClick()
            // Every word but the last is met with "Nice!"; moving the test clock on 5 seconds gets
            // past that message before the next word is typed.
            if (i < words.lastIndex) {
                rule.onNodeWithText("Nice!").assertExists()
                rule.mainClock.advanceTimeBy(5_000)
            }
        }
        rule.onNodeWithText("Excellent Work! You Win").assertExists()
        rule.onNodeWithText("Play Again").performClick()

        shows("Score: ${score + 1}")
        shows("Games: ${games + 1}")
        assertEquals(score + 1, stored(Constants.SCORE))
        assertEquals(games + 1, stored(Constants.GAME_NUMBER))
        // Play Again leaves no answers over from the finished round.
        assertTrue(vm.answers.isEmpty())
    }
}
