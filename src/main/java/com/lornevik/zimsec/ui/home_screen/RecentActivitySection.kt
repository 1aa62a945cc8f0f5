/*
 * Shows a Recent Activity heading and a one-card row for the activity whose text matches
 * activityByText, and draws nothing when that text is null. The card's click actions mirror those
 * of the home activity list: opening a URL, raising the donations dialog, sharing the app link or
 * navigating. None of them reports the click as a new last activity.
 */
package com.lornevik.zimsec.ui.home_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lornevik.zimsec.data.AppApk
import com.lornevik.zimsec.util.Constants
import com.lornevik.zimsec.util.shareLink

/**
 * activityByText must equal an entry's text exactly for a card to appear; a null value hides the
 * whole section.
 */
class RecentActivitySection(
    private val activityByText: String?,
    private val context: Context,
    private val appApk: AppApk?,
    private val navController: NavController,
    private val isDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        activityByText?.let {
            Text(
                text = "Recent Activity",
                modifier = Modifier.padding(
                    top = 10.dp,
                    bottom = 10.dp
                ),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )

            LazyRow() {
                item {
                    // find returns the first entry whose text matches, so with duplicate texts
                    // only the first is shown. With no match, the heading still shows above an
                    // empty row.
                    val activities = Constants.ACTIVITIES.find { it.text == activityByText }
                    activities?.let { activityItem ->
                        ActivityItem(
                            item = activityItem,
                            onClick = {
                                when (activityItem.page) {
                                    "developer" -> {
                                        urlIntent(
                                            context,
                                            "https://wa.me/+10000000000"
                                        )

                                    }
                                    "donations" -> {
                                        isDialog.value = true
                                    }
                                    "share" -> {
                                        // Without appApk, the connectivity toast is shown instead
                                        // of sharing. A share that throws shows the exception text
                                        // as a toast, so the click does not crash.
                                        appApk?.let {
                                            try {
                                                shareLink(context, it.apkLink)
                                            }catch (e: Exception){
                                                Toast.makeText(
                                                    context,
                                                    e.toString(),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        } ?: kotlin.run {
                                            Toast.makeText(
                                                context,
                                                "Internet connection is needed",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                    else -> {
                                        // it is the argument that ActivityItem passes to onClick,
                                        // and it shadows the outer activityByText value here.
                                        navController.navigate(it)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
