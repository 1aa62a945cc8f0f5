/*
 * A closed set of quiz game actions: add score, add a game, restart.
 */
package com.lornevik.zimsec.ui.quiz_game

sealed class QuizGameScreenEvent {
    object AddScore : QuizGameScreenEvent()
    object AddGameNumber : QuizGameScreenEvent()
    object ReStart : QuizGameScreenEvent()
}
