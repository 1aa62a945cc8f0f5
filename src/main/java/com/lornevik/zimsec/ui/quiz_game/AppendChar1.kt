/*
 * Appends the character at index 1 of charactersList to the answer and sets its pressed flag; the
 * array must hold at least two elements.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class AppendChar1(
    private val isPressed1: MutableState<Boolean>,
    private val answer: MutableState<String>,
    private val charactersList: State<CharArray>
) : () -> Unit {
    override fun invoke() {
        isPressed1.value = true
        answer.value = answer.value.plus(charactersList.value[1])
    }
}
