/*
 * Creates fresh selection state starting as an empty string, which the card treats as no answer
 * chosen.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val SelectedAnswerInitializer: () -> MutableState<String> = { mutableStateOf("") }
