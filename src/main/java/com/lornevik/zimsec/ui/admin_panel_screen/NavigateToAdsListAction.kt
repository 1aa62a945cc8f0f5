package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.navigation.NavController

/**
 * The route "adslist" must match the nav-graph route exactly, case included.
 */
internal fun NavigateToAdsListAction(navController: NavController) = {
    navController.navigate("adslist")
}
