/*
 * An object called like a function yields Compose string state that starts empty.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object AdvertOwnerNameState : () -> MutableState<String> {
    /**
     * Each call creates a new, separate state.
     */
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }

}
