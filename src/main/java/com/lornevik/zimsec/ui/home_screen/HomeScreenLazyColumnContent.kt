/*
 * Builds the home screen's scrolling list as a function object. Calling it with a LazyListScope
 * adds four entries in a fixed order: an advert banner, a recent-activity section, an "Activities"
 * heading with a horizontal row of activity cards, and a credits footer. The mutable states
 * adIsShown and isDialog are handed on to the child builders, so they all work on the same state
 * objects. Events from the activity cards go out through onEvent, and the footer handle calls
 * adminLogIn.
 */
package com.lornevik.zimsec.ui.home_screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lornevik.zimsec.data.AppApk
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.util.Constants

/**
 * Because the class implements (LazyListScope) -> Unit, an instance can be passed wherever
 * lazy-list content lambdas are accepted.
 */
class HomeScreenLazyColumnContent(
    private val adverts: List<Advert>,
    private val columnScope: ColumnScope,
    private val adIsShown: MutableState<Boolean>,
    private val context: Context,
    private val activityByText: String?,
    private val appApk: AppApk?,
    private val navController: NavController,
    private val isDialog: MutableState<Boolean>,
    private val onEvent: (HomeScreenEvents) -> Unit,
    private val adminLogIn: ()-> Unit
): (LazyListScope) -> Unit{

    /**
     * Each item call adds one list entry, and the calls run in on-screen order from top to bottom.
     * Reordering them reorders the screen.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {

            item {
                // The banner builder is constructed and then invoked with this, the current item
                // scope, so it draws inside this single entry.
                AdvertBannerItem(
                    adverts = adverts,
                    column = columnScope,
                    adIsShown = adIsShown,
                    context = context
                )(this)
            }

            item {
                RecentActivitySection(
                    activityByText = activityByText,
                    context = context,
                    appApk = appApk,
                    navController = navController,
                    isDialog = isDialog
                )(this)
            }

            // The heading and the LazyRow share one entry, so they scroll in and out of view as a
            // unit.
            item{
                Text(
                    text = "Activities",
                    modifier = Modifier
                        .padding(
                            top = 10.dp,
                            bottom = 10.dp,),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )

                // Lazy Row with Constants.ACTIVITIES
                LazyRow {
                    // One card is added per element of Constants.ACTIVITIES. Each builder gets the
                    // full list and its index. If the list is empty, the heading still shows above
                    // an empty row.
                    items(Constants.ACTIVITIES.size) { index ->
                        ActivityItemsContent(
                            items = Constants.ACTIVITIES,
                            onEvent = onEvent,
                            context = context,
                            appApk = appApk,
                            navController = navController,
                            isDialog = isDialog
                        )(this, index)
                    }
                }
            }

            item {
                // The footer fills the width with 20dp padding, and its lines are centred
                // horizontally.
                Column(
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Developed By--",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontFamily = FontFamily.SansSerif,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Tapping this handle is the only shown path that calls adminLogIn.
                    Text(
                        text = "@appdeveloper",
                        modifier = Modifier.clickable { adminLogIn() },
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Default
                    )
                    Text(
                        text = "developer@mail.example",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontFamily = FontFamily.SansSerif,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }

    }
}
