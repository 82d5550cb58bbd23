/*
 * Draws an ethernet icon at a chosen size, with an optional Lottie overlay picked by NetworkState.
 * Both the icon and the overlay sit inside one Box, and each overlay is aligned to its bottom-end
 * corner. NONE draws only the icon. ERROR and SUCCESS add a small badge scaled from the icon size,
 * and LOADING adds a full-size loader whose progress loops forever.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.protection24.R

@Composable
fun EthernetIcon(
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    state: NetworkState = NetworkState.NONE,
    tint: Color = MaterialTheme.colors.primary,
) {
    Box(
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_ethernet),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = tint,
        )

        // Each branch remembers its own composition from a different raw resource, so changing
        // state loads a different animation.
        when (state) {
            NetworkState.NONE -> { }

            NetworkState.ERROR -> {
                val comp by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.error_mark)
                )
                // The badge is 35% of the icon size; with the default 48.dp that is 16.8dp, placed
                // in the bottom-end corner.
                LottieAnimation(
                    composition = comp,
                    modifier = Modifier.size(size * 0.35f).align(Alignment.BottomEnd),
                )
            }

            NetworkState.SUCCESS -> {
                val comp by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.check_mark_success)
                )
                // The success badge is slightly larger at 38%; with the default 48.dp that is
                // about 18.2dp.
                LottieAnimation(
                    composition = comp,
                    modifier = Modifier.size(size * 0.38f).align(Alignment.BottomEnd),
                )
            }

            NetworkState.LOADING -> {
                val comp by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.loader_concentric_circles)
                )
                // Progress is animated separately with IterateForever, so the loader repeats
                // indefinitely rather than stopping after one pass.
                val progress by animateLottieCompositionAsState(
                    composition = comp,
                    iterations = LottieConstants.IterateForever,
                )
                // The loader is as large as the icon and shifted by a fixed 35dp right and 40dp
                // down that does not scale with size. With the default 48.dp, only a 13 by 8 dp
                // corner overlaps the icon.
                LottieAnimation(
                    composition = comp,
                    progress = { progress },
                    modifier = Modifier.size(size).offset(35.dp, 40.dp).align(Alignment.BottomEnd),
                )
            }
        }
    }
}
