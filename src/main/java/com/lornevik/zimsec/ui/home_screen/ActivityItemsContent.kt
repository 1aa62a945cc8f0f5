/*
 * Turns one entry of a list of activity cards into a clickable card, and the entry's page value
 * chooses what a click does. A click can open a URL, raise the donations dialog through the shared
 * isDialog state, share the app link, or navigate using the value handed to the click lambda. Each
 * of these reports the click to the screen's event handler as the last activity, except a share
 * that fails or cannot start.
 */
package com.lornevik.zimsec.ui.home_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lornevik.zimsec.data.AppApk
import com.lornevik.zimsec.util.shareLink

/**
 * Holds the card list and what the click actions need; the index passed to invoke must lie inside
 * items, or the lookup throws before any card is drawn.
 */
class ActivityItemsContent(
    private val items: List<ActivityCardItem>,
    private val onEvent: (HomeScreenEvents) -> Unit,
    private val context: Context,
    private val appApk: AppApk?,
    private val navController: NavController,
    private val isDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        ActivityItem(
            item = item,
            onClick = {
                when (item.page) {
                    "developer" -> {
                        urlIntent(
                            context,
                            "https://wa.me/+10000000000"
                        )
                        onEvent(
                            HomeScreenEvents.AddLastActivityName(
                                item.text
                            )
                        )
                    }
                    "donations" -> {
                        isDialog.value = true
                        onEvent(
                            HomeScreenEvents.AddLastActivityName(
                                item.text
                            )
                        )
                    }
                    "share" -> {
                        // A null appApk skips sharing and shows the connectivity toast. The click
                        // is recorded only if shareLink returns without throwing, so a failed
                        // share leaves the last activity unchanged.
                        appApk?.let {
                            try {
                                shareLink(context, it.apkLink)
                                onEvent(
                                    HomeScreenEvents.AddLastActivityName(
                                        item.text
                                    )
                                )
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
                        // The click is recorded first; navigation then uses the argument that
                        // ActivityItem passes to onClick.
                        onEvent(
                            HomeScreenEvents.AddLastActivityName(
                                item.text
                            )
                        )
                        navController.navigate(it)
                    }
                }
            }
        )
    }
}
