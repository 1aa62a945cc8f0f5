/*
 * Tests QuizViewModel and the two action classes without a screen. MemoryStore stands in for the
 * DataStoreRepository: it keeps a map in a StateFlow, so every put shows at once in store.data.
 * The answer text, the showAnswer flag, four pressed flags and a SnackbarHostState are handed to
 * AnswerSubmitAction and ShowAnswerAction as a screen would hand them. The Unconfined scope runs
 * their launched coroutines on the calling thread until the first suspension, so the snackbar's
 * data is already set when the call returns. JUnit builds a new instance for each test, so every
 * test starts with empty fields.
 */
package com.lornevik.zimsec.quiz

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lornevik.zimsec.repos.DataStoreRepository
import com.lornevik.zimsec.ui.quiz_game.AnswerSubmitAction
import com.lornevik.zimsec.ui.quiz_game.QuizGameScreenEvent
import com.lornevik.zimsec.ui.quiz_game.QuizViewModel
import com.lornevik.zimsec.ui.quiz_game.ShowAnswerAction
import com.lornevik.zimsec.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The game's rules: the dealt round, submitting answers, giving up, and the kept score. */
@RunWith(AndroidJUnit4::class)
class QuizRulesTest {

    /**
     * A read maps the whole map flow, so it gives the key's value or null, and a new value after
     * any put.
     */
    private class MemoryStore(vararg pairs: Pair<String, String>) : DataStoreRepository {
        val data = MutableStateFlow(mapOf(*pairs))
        /**
         * update swaps in a copy of the map with the pair added or replaced, so earlier map values
         * are never changed.
         */
        override suspend fun putKeyValuePair(key: String, value: String) = data.update { it + (key to value) }
        override fun getKeyValuePair(key: String) = data.map { it[key] }
    }

    private val store = MemoryStore()
    private val vm = QuizViewModel(store)
    private val snackbar = SnackbarHostState()
    private val answer = mutableStateOf("")
    private val showAnswer = mutableStateOf(false)
    private val pressed = List(4) { mutableStateOf(false) }
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Compares letter multisets: "post" and "stop" both give [o, p, s, t].
     */
    private fun sorted(word: String) = word.toList().sorted()

    @Test
    fun aRoundDealsAWordsLettersAndEveryWordMadeOfThem() {
        // Repeats over 20 deals, since each ReStart deals a new round.
        repeat(20) {
            val letters = String(vm.charactersList.value)
            // Every listed word made of exactly these letters, in quizWords order; letters "tops"
            // would expect both "post" and "stop" if both are listed.
            val expected = Constants.quizWords.filter { sorted(it) == sorted(letters) }
            // the letters are those of a listed word, so there is at least one to find
            assertTrue(expected.isNotEmpty())
            assertEquals(expected, vm.validWords.value)
            // Leaves an answer behind so that ReStart's clearing is really tested.
            vm.answers.add(vm.validWords.value[0])
            vm.onEvent(QuizGameScreenEvent.ReStart)
            assertTrue(vm.answers.isEmpty())
        }
    }

    @Test
    fun submitRejectsWrongAndRepeatedWordsAndWinsOnTheLast() {
        // The valid words are given directly, so this round is post/stop whatever letters were
        // dealt.
        val validWords = mutableStateOf(listOf("post", "stop"))
        val submit = AnswerSubmitAction(
            answer, vm, pressed[0], pressed[1], pressed[2], pressed[3], scope, validWords, snackbar, showAnswer
        )
        fun send(word: String): String? {
            answer.value = word
            // Sets one pressed flag so that each send can check the flag is reset and the answer
            // cleared, even when the word is rejected.
            pressed[2].value = true
            submit()
            assertEquals("", answer.value)
            assertFalse(pressed[2].value)
            return snackbar.currentSnackbarData?.visuals?.message
        }

        // "tops" uses the same letters but is not in validWords, so it is refused.
        assertEquals("Sorry incorrect! Try again", send("tops"))
        // SnackbarHostState shows one snackbar at a time and a new showSnackbar waits for the
        // current one, so each message is dismissed before the next send.
        snackbar.currentSnackbarData!!.dismiss()
        assertEquals("Nice!", send("post"))
        assertNull(snackbar.currentSnackbarData!!.visuals.actionLabel)
        snackbar.currentSnackbarData!!.dismiss()
        // A word already found is refused, and answers still holds it only once.
        assertEquals("Sorry incorrect! Try again", send("post"))
        snackbar.currentSnackbarData!!.dismiss()
        assertEquals(listOf("post"), vm.answers.toList())

        // Finding the last remaining word wins, and that snackbar carries a "Play Again" action.
        assertEquals("Excellent Work! You Win", send("stop"))
        assertEquals("Play Again", snackbar.currentSnackbarData!!.visuals.actionLabel)
        val letters = vm.charactersList.value
        // Play Again counts the win: score 0→1 and games 0→1, stored as strings; the answers are
        // cleared and new letters are dealt.
        snackbar.currentSnackbarData!!.performAction()
        assertEquals(mapOf(Constants.SCORE to "1", Constants.GAME_NUMBER to "1"), store.data.value)
        assertTrue(vm.answers.isEmpty())
        // Checks identity only: a new array is expected, not necessarily different letters.
        assertNotSame(letters, vm.charactersList.value)
    }

    @Test
    fun showAnswerRevealsAndPlayAgainCountsAGameWithoutScore() {
        // A partly typed answer, which giving up must clear.
        answer.value = "po"
        ShowAnswerAction(answer, showAnswer, scope, snackbar, pressed[0], pressed[1], pressed[2], pressed[3], vm)()
        assertTrue(showAnswer.value)
        assertEquals("", answer.value)
        assertEquals("Play Again", snackbar.currentSnackbarData!!.visuals.actionLabel)
        val letters = vm.charactersList.value
        snackbar.currentSnackbarData!!.performAction()
        assertFalse(showAnswer.value)
        // Only GAME_NUMBER is written, so giving up counts a game but no point.
        assertEquals(mapOf(Constants.GAME_NUMBER to "1"), store.data.value)
        assertNotSame(letters, vm.charactersList.value)
    }

    @Test
    fun scoreAndGamesAreReadBackFromTheStoreAndCounted() {
        val kept = MemoryStore(Constants.SCORE to "4", Constants.GAME_NUMBER to "7")
        // The counters are expected to be read from the store's strings as soon as the view model
        // is built.
        val again = QuizViewModel(kept)
        assertEquals(4, again.score.value)
        assertEquals(7, again.gameNumber.value)
        // Each event adds one and writes it back as a string: 4→"5" and 7→"8".
        again.onEvent(QuizGameScreenEvent.AddScore)
        again.onEvent(QuizGameScreenEvent.AddGameNumber)
        assertEquals(mapOf(Constants.SCORE to "5", Constants.GAME_NUMBER to "8"), kept.data.value)
        assertEquals(5, again.score.value)
        assertEquals(8, again.gameNumber.value)
    }
}
