/*
 * Appends the character at index 2 of charactersList to the answer and sets its pressed flag; the
 * array must hold at least three elements.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class AppendChar2(
    private val isPressed2: MutableState<Boolean>,
    private val answer: MutableState<String>,
    private val charactersList: State<CharArray>
) : () -> Unit {
    override fun invoke() {
        isPressed2.value = true
        answer.value = answer.value.plus(charactersList.value[2])
    }
}
