/*
 * Returns a lambda, run later on click, that stores the chosen level label and then closes the
 * level dropdown.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

fun levelItemClick(label: String,
                   levelState: MutableState<String>,
                   isOnLevelDropDownState:MutableState<Boolean>) =
    {
        levelState.value = label
        isOnLevelDropDownState.value = false
    }
