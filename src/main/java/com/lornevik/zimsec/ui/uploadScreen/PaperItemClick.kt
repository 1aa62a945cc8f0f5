/*
 * Returns a lambda, run later on click, that stores the chosen paper label and then closes the
 * paper dropdown.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

fun paperItemClick(label: String,
                   paperState: MutableState<String>,
                   isOnPaperDropDownState:MutableState<Boolean>) =
    {
        paperState.value = label
        isOnPaperDropDownState.value = false
    }
