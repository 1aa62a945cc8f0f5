/*
 * Creates a fresh MutableState holding an empty string each time it is invoked.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AnswerStateInit : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
