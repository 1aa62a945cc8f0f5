/*
 * Click callback for a subject choice: invoking it stores the label and sets the dropdown-open
 * flag false, closing it.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

class SubjectItem(
    private val label: String,
    private val subjectState: MutableState<String>,
    private val isOnSubjectDropDownState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        subjectState.value = label
        isOnSubjectDropDownState.value = false
    }
}
