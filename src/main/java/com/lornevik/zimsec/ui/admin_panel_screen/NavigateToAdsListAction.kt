/*
 * Returns a callback that navigates the given controller to the ads list route from Constants.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.navigation.NavController
import com.lornevik.zimsec.util.Constants

internal fun NavigateToAdsListAction(navController: NavController) = {
    navController.navigate(Constants.ADS_LISTSCREEN)
}
