/*
 * Returns a lambda, run later on click, that stores the chosen subject label and then closes the
 * subject dropdown.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

fun subjectItemClick(label: String,
                     subjectState: MutableState<String>,
                     isOnSubjectDropDownState:MutableState<Boolean>) =
    {
        subjectState.value = label
        isOnSubjectDropDownState.value = false
    }
