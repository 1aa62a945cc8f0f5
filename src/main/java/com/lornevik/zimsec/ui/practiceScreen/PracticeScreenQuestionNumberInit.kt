/*
 * A lambda-shaped initializer that yields a new mutable question-number state starting at 1.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PracticeScreenQuestionNumberInit : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(1)
    }
}
