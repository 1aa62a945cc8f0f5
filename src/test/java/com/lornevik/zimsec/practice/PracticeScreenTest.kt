/*
 * Drives MainActivity through the Compose test rule: each UI test opens a subject from the home
 * screen's "Practice Questions" card, then taps answers and the Answer, Next, Prev and Restart
 * buttons. It checks the screen only by the text it shows. The shown and absent helpers require
 * exactly one or zero matching nodes, so a text that appears twice must be counted on its own. The
 * last test reads PracticePapersLists directly, without the screen.
 */
package com.lornevik.zimsec.practice

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lornevik.zimsec.MainActivity
import com.lornevik.zimsec.data.PracticePapersLists
import com.lornevik.zimsec.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * "Practice Questions" → a subject → its questions, answers, feedback, moves and the disclaimer.
 * The large screen shows every card at once.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w2000dp-h3000dp")
class PracticeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openSubject(name: String) {
        // The card of the "Activities" row; a "Recent Activity" card with the same title comes first.
        rule.onAllNodesWithText("Practice Questions").onLast().performClick()
        rule.onNodeWithText(name).performClick()
        // Lets the screen settle on the chosen subject before a test looks for its question text.
        rule.waitForIdle()
    }

    private fun tap(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * Counts exactly one, so this fails both when the text is missing and when it appears more
     * than once.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).assertCountEquals(1)

    private fun absent(text: String) = rule.onAllNodesWithText(text).assertCountEquals(0)

    /** Job 1 and 3: each card opens its own list, by its place in PracticeScreen's lists. */
    @Test
    fun subjectCardOpensItsQuestions() {
        openSubject("O Level English")
        // The English list is expected to hold two questions; the denominator is the list's size.
        shown("Question number: 1/2")
        shown("Which word is a noun?")
        // The function reference runs the one-node check on each of the four options.
        listOf("Quickly", "Happiness", "Run", "Blue").forEach(::shown)
    }

    /** Job 2: select, answer, next hides the answer, the last question restarts, the disclaimer. */
    @Test
    fun practisesThroughTheQuestions() {
        openSubject("A Level Physics")
        shown("What is the SI unit of force?")
        tap("Newton")
        tap("Answer")
        shown("Good work! your answer is correct")
        tap("Next")
        shown("Question number: 2/2")
        shown("Which quantity is a vector?")
        absent("Good work! your answer is correct")
        // On the last question the forward button reads "Restart"; it goes back to 1/2 and shows
        // the completion message.
        tap("Restart")
        shown("Question number: 1/2")
        shown("You have practiced all questions available")
        rule.onNodeWithContentDescription("disclaimer").performClick()
        shown(Constants.disclaimer[0])
    }

    @Test
    fun wrongAnswerShowsTheRightOne() {
        openSubject("A Level Physics")
        tap("Joule")
        tap("Answer")
        shown("Sorry wrong answer ")
        // After a wrong pick "Newton" appears twice, once as an option and once as the revealed
        // right answer, so shown() would fail here.
        rule.onAllNodesWithText("Newton").assertCountEquals(2)
    }

    @Test
    fun previousOnTheFirstQuestionOnlyHidesTheAnswer() {
        openSubject("A Level Physics")
        tap("Newton")
        tap("Answer")
        // On question 1 Prev has nowhere to go: the number stays 1/2 and only the feedback
        // disappears.
        tap("Prev")
        shown("Question number: 1/2")
        absent("Good work! your answer is correct")
        tap("Next")
        tap("Prev")
        shown("What is the SI unit of force?")
    }

    /** Job 3: every list has two questions or more, each with four answers, one of them its answer. */
    @Test
    fun everyListCanBePractised() {
        val lists = with(PracticePapersLists) {
            listOf(
                aPhysics, aChemistry, aAccounting, aBiology, aGeography, aMaths, aComputerScience, oPhysics,
                oGeography, oAccounting, oComputerScience, oChemistry, oCombinedScience, oBiology, oMaths, oEnglish
            )
        }
        // The question text is the failure message, so a bad entry is named in the report.
        lists.flatten().forEach { assertTrue(it.question, it.answers.size == 4 && it.answer in it.answers) }
        // Comparing with an empty list makes a failure print the offending sizes instead of only
        // "false".
        assertEquals(emptyList<Int>(), lists.map { it.size }.filter { it < 2 })
    }
}
