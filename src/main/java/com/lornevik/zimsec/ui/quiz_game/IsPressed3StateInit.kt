/*
 * A function object that returns a new Boolean MutableState, starting at false, on each invoke.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsPressed3StateInit : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
