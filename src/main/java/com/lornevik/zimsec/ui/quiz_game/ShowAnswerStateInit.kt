/*
 * Returns a new Boolean MutableState set to false each time it is invoked.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowAnswerStateInit : () -> MutableState<Boolean> {
    override fun invoke()  = mutableStateOf(false)
}
