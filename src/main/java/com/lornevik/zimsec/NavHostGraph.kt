/*
 * Registers the app's navigation destinations: applied to a NavGraphBuilder, it maps each route
 * from Constants to its screen composable. The view models and state holders passed to the
 * constructor are captured once, so every destination reached through navController works on the
 * same instances. For example, PAPERS_LIST_SCREEN, UPLOAD_SCREEN and ADMIN_PANEL all receive the
 * one viewerScreenViewModel. Two routes carry an argument in their path.
 */
package com.lornevik.zimsec

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.lornevik.zimsec.data.AppApk
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.ui.admin_panel_screen.AddAppAdvertAndAdmin
import com.lornevik.zimsec.ui.admin_panel_screen.MyAdsListScreen
import com.lornevik.zimsec.ui.admin_panel_screen.PapersListScreen
import com.lornevik.zimsec.ui.home_screen.HomeScreen
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.ui.practiceScreen.PracticeListScreen
import com.lornevik.zimsec.ui.quiz_game.QuizScreen
import com.lornevik.zimsec.ui.quiz_game.QuizViewModel
import com.lornevik.zimsec.ui.uploadScreen.AnswerUpdateScreen
import com.lornevik.zimsec.ui.uploadScreen.UploadScreen
import com.lornevik.zimsec.ui.uploadScreen.UploadScreenViewModel
import unnamed.ListScreen
import com.lornevik.zimsec.util.Constants

/**
 * The State parameters are kept as holders and read with .value only inside destination content. A
 * screen therefore sees the value current at composition and recomposes when it changes, not the
 * value from when the graph was built.
 */
class NavHostGraph(
    private val navController: NavHostController,
    private val homeScreenViewModel: HomeScreenViewmodel,
    private val isDialogLogInShow: MutableState<Boolean>,
    private val activityByText: State<String?>,
    private val adverts:State<List<Advert>?>,
    private val appApk:State<List<AppApk>?>,
    private val viewerScreenViewModel: ViewerScreenViewModel,
    private val uploadScreenViewModel: UploadScreenViewModel,
    private val quizViewModel: QuizViewModel
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Null adverts become an empty list, and only the first AppApk is passed, which is null
        // when the list is null or empty. adminLogIn merely sets the shared flag to true, leaving
        // the reaction to whatever observes isDialogLogInShow.
        navGraphBuilder.composable(Constants.HOME_SCREEN) {
            HomeScreen(
                navController = navController,
                activityByText = activityByText.value,
                onEvent = homeScreenViewModel::onEvent,
                adverts = adverts.value.orEmpty(),
                apk = appApk.value?.firstOrNull(),
                adminLogIn = { isDialogLogInShow.value = true }
            )
        }
        navGraphBuilder.composable(Constants.PAPERS_LIST_SCREEN) {
            PapersListScreen(homeScreenViewModel, viewerScreenViewModel)
        }
        navGraphBuilder.composable(Constants.PDF_VIEWER_SCREEN) {
            ListScreen(
                viewerScreenViewModel,
                navController
            )
        }
        navGraphBuilder.composable(Constants.UPLOAD_SCREEN) {
            UploadScreen(uploadScreenViewModel, viewerScreenViewModel)
        }
        navGraphBuilder.composable(Constants.PRACTICE) {
            PracticeListScreen(navController)
        }
        navGraphBuilder.composable(Constants.GAME) {
            QuizScreen(quizViewModel)
        }
        navGraphBuilder.composable(Constants.ADS_LISTSCREEN) {
            MyAdsListScreen(homeScreenViewModel)
        }
        navGraphBuilder.composable(Constants.ADMIN_PANEL) {
            AddAppAdvertAndAdmin(
                viewerScreenViewModel,
                homeScreenViewModel,
                navController)
        }
        // The res path segment is parsed as an Int with a default of 0, so navigating to
        // PRACTICE_SCREEN followed by /3 hands 3 to PracticeScreenRoute.content, which draws this
        // destination in place of an inline lambda.
        navGraphBuilder.composable(
            "${Constants.PRACTICE_SCREEN}/{res}",
            arguments = listOf(navArgument("res") {
                type = NavType.IntType
                defaultValue = 0
            }),
            content = PracticeScreenRoute.content
        )
        // No type is set, so id is read as a String; a missing id is read as "", which no paper has.
        navGraphBuilder.composable(
            "${Constants.UPDATE_SCREEN}/{id}",
            arguments = listOf(navArgument("id") { nullable = true })
        ) {
            // Receives the same uploadScreenViewModel and viewerScreenViewModel as the
            // UPLOAD_SCREEN destination, so state set there is visible here.
            AnswerUpdateScreen(
                viewModel = uploadScreenViewModel,
                viewerScreenViewModel = viewerScreenViewModel,
                id = it.arguments?.getString("id").orEmpty()
            )
        }
    }
}
