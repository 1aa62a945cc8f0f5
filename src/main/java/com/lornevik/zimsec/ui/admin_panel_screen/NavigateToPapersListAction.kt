package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.navigation.NavController

/**
 * The route "papersList" is camel-cased, unlike "adslist", and must match exactly.
 */
internal fun NavigateToPapersListAction(navController: NavController) = {
    navController.navigate("papersList")
}
