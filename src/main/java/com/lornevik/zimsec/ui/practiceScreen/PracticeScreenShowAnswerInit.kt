/*
 * A lambda-shaped initializer that yields a new mutable show-answer flag starting as false, one
 * per call.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PracticeScreenShowAnswerInit: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
