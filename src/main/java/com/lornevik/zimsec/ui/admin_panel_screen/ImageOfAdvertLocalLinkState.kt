/*
 * A callable object that hands out Compose string state, initially the empty string.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ImageOfAdvertLocalLinkState : () -> MutableState<String> {
    /**
     * A new state is built on every invocation.
     */
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
