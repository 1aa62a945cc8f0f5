/*
 * Deals quiz rounds and keeps the score and game count. startRound picks a random word from
 * Constants.quizWords and deals its letters in shuffled order, and every entry that is an exact
 * anagram becomes a valid word. Score and game number are never increased in memory: AddScore and
 * AddGameNumber write the next value to the data store, and the collectors started in init copy it
 * back into the flows.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevik.zimsec.repos.DataStoreRepository
import com.lornevik.zimsec.util.Constants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A round deals the shuffled letters of a word from Constants.quizWords; the words to find are
 * every entry made of exactly those letters. Score and games played are kept in the data store and
 * read back from it.
 */
class QuizViewModel(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    // Words found in this round; a snapshot list, so the word boxes recompose when one is added.
    val answers = mutableStateListOf<String>()

    /**
     * The empty array is replaced at once, since init calls startRound before any screen can read
     * this flow.
     */
    private val _charactersList = MutableStateFlow(CharArray(0))
    val charactersList = _charactersList.asStateFlow()

    private val _validWords = MutableStateFlow<List<String>>(emptyList())
    val validWords = _validWords.asStateFlow()

    private val _score = MutableStateFlow(0)
    val score = _score.asStateFlow()

    private val _gameNumber = MutableStateFlow(0)
    val gameNumber = _gameNumber.asStateFlow()

    /**
     * The first round is dealt synchronously; the two data store collectors then run side by side
     * for the lifetime of the view model.
     */
    init {
        startRound()
        viewModelScope.launch {
            launch {
                // A missing or non-numeric stored value reads as 0.
                dataStoreRepository.getKeyValuePair(Constants.SCORE)
                    .collect { score -> _score.value = score?.toIntOrNull() ?: 0 }
            }
            launch {
                dataStoreRepository.getKeyValuePair(Constants.GAME_NUMBER)
                    .collect { number -> _gameNumber.value = number?.toIntOrNull() ?: 0 }
            }
        }
    }

    fun onEvent(event: QuizGameScreenEvent) {
        when (event) {
            is QuizGameScreenEvent.AddScore -> {
                viewModelScope.launch {
                    // Writes the shown score plus one, for example "8" when the score is 7; the
                    // visible score changes only when the data store emits the new value back.
                    dataStoreRepository.putKeyValuePair(Constants.SCORE, (_score.value + 1).toString())
                }
            }

            is QuizGameScreenEvent.AddGameNumber -> {
                viewModelScope.launch {
                    dataStoreRepository.putKeyValuePair(Constants.GAME_NUMBER, (_gameNumber.value + 1).toString())
                }
            }

            is QuizGameScreenEvent.ReStart -> startRound()
        }
    }

    private fun startRound() {
        val word = Constants.quizWords.random()
        // Comparing sorted letter lists keeps repeated letters, so "TEAM" (A, E, M, T) matches
        // "MEAT" and "MATE" but not "MAT" or "TEEM"; the dealt word always matches itself.
        val letters = word.toList().sorted()
        answers.clear()
        _validWords.value = Constants.quizWords.filter { it.toList().sorted() == letters }
        _charactersList.value = word.toCharArray().apply { shuffle() }
    }
}
