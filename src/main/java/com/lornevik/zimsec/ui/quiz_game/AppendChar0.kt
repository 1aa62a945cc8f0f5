/*
 * Appends the character at index 0 of charactersList to the answer and sets its pressed flag; the
 * array must hold at least one element.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class AppendChar0(
    private val isPressed0: MutableState<Boolean>,
    private val answer: MutableState<String>,
    private val charactersList: State<CharArray>
) : () -> Unit {
    override fun invoke() {
        isPressed0.value = true
        answer.value = answer.value.plus(charactersList.value[0])
    }
}
