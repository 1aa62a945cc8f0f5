/*
 * Shows a horizontally swipeable carousel with one page per advert, each page loading its image
 * from linkOfImage through Coil. While the image loads or after it fails, a Lottie animation is
 * drawn in the same box as the image. Tapping the image passes that advert's contactsOfAdvertiser
 * to openAd, and a close button in the top-right corner calls closeAd. The caller owns both
 * callbacks and the list; the pager only reads adverts by page index.
 */
package com.lornevik.zimsec.ui.home_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.lornevik.zimsec.R
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.util.ShowLottieAnimation

/**
 * Accompanist pager APIs are experimental, so callers must also opt in with this annotation.
 */
@ExperimentalPagerApi
@Composable
fun AdvertsViewPager(
    openAd: (String) -> Unit,
    closeAd: () -> Unit,
    adverts: List<Advert>
) {
    // Remembered so the current page survives recomposition; it starts at page 0.
    val pagerState = rememberPagerState()
    // count equals the list size, so an empty list shows no pages and every page value is a valid
    // index into adverts.
    HorizontalPager(
        count = adverts.size, state = pagerState
    ) { page ->
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxWidth()
            ){
                // The painter starts loading the link on its own, and changes to its state
                // recompose this block, moving it from Loading to Success or Error.
                val painter = rememberAsyncImagePainter(
                    model = adverts[page].linkOfImage,
                )
                // The Empty state falls through to the else branch and adds nothing.
                when(painter.state){
                    is AsyncImagePainter.State.Loading -> {
                        // Each animation is 200dp tall, the same as the image, and is drawn
                        // beneath it because the Image is the later child of the Box.
                        ShowLottieAnimation(
                            anim = R.raw.imager_loader,
                            modifier = Modifier.height(200.dp)
                        )
                    }
                    is AsyncImagePainter.State.Error -> {
                        ShowLottieAnimation(
                            anim = R.raw.no_network,
                            modifier = Modifier.height(200.dp)
                        )
                    }
                    is AsyncImagePainter.State.Success -> {
                        Text(text = "Image has loaded")
                    }
                    else -> {}
                }
                // FillBounds stretches the picture to fill the 200dp-high, full-width area without
                // keeping its aspect ratio. The click handler reads adverts[page] when tapped.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .height(200.dp)
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { openAd(adverts[page].contactsOfAdvertiser) },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillBounds
                )
                // matchParentSize makes this box the size of the outer Box without adding to it,
                // so the close button sits at the top-right of the image area.
                Box(
                    contentAlignment = Alignment.TopEnd,
                    modifier = Modifier.matchParentSize()) {
                    // The 40% black circle behind the icon sets it apart from the image
                    // underneath.
                    IconButton(
                        onClick = { closeAd() },
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.Close,
                                contentDescription = "Close Ad",
                                modifier = Modifier
                                    .background(
                                        color = Color.Black.copy(alpha = 0.4f),
                                        shape = CircleShape
                                    )
                                    .padding(horizontal = 4.dp),
                            )
                        }
                    )
                }
            }
        }
    }
}
