/*
 * Returns a callback that navigates the given controller to the papers list route from Constants.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.navigation.NavController
import com.lornevik.zimsec.util.Constants

internal fun NavigateToPapersListAction(navController: NavController) = {
    navController.navigate(Constants.PAPERS_LIST_SCREEN)
}
