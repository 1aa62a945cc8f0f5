/*
 * Shows the advert pager on the home screen only when there is at least one advert, wrapped in an
 * animated visibility driven by the shared adIsShown flag.
 */
package com.lornevik.zimsec.ui.home_screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.lornevik.zimsec.models.Advert

class AdvertBannerItem(
    private val adverts: List<Advert>,
    private val column: ColumnScope,
    private val adIsShown: MutableState<Boolean>,
    private val context: Context
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (adverts.isNotEmpty()){
            // Visibility comes from the held ColumnScope, not from the item scope. Closing an
            // advert clears adIsShown, which hides the pager until that state is set true again.
            column.AnimatedVisibility(
                visible = adIsShown.value,
                content = {
                    AdvertsViewPager(
                        openAd = { urlIntent(context, it) },
                        closeAd = { adIsShown.value = false },
                        adverts = adverts
                    )
                }
            )
        }
    }
}
