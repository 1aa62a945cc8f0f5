/*
 * Shows a Lottie animation from a raw resource id, centred in a column and looping without end.
 */
package com.lornevik.zimsec.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ShowLottieAnimation(anim:Int, modifier: Modifier = Modifier.size(200.dp)) {
    // Remembered across recompositions, so the raw resource is parsed once per anim id, not on
    // every recomposition.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(anim))

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The caller's modifier sizes only the animation; the default gives a 200 dp square.
        LottieAnimation(
            composition = composition.value,
            modifier = modifier,
            iterations = LottieConstants.IterateForever
        )
    }
}
