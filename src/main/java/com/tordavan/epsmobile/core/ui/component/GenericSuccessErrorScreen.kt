/*
 * Shows a result page by filling the shared title, content and footer screen layout with a Lottie
 * animation loaded from a raw resource, plus a clear icon in the action bar. GenericSuccessScreen
 * is the success case: it fixes the animation to the success check mark, drops the footer and
 * routes one back callback to both the main button and the action bar.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.protection24.R

/**
 * Every argument except the animation resource is handed straight on to
 * SimpleTitleContentFooterScreen. The animation gets no iterations argument, so unlike the loader
 * it is not set to repeat.
 */
@Composable
fun GenericSuccessErrorScreen(
    actionBarText: String?,
    actionBarNavBack: (() -> Unit)?,
    titleText: String?,
    subtitleText: String?,
    animResId: Int,
    footerText: String?,
    mainActionText: String?,
    onMainActionClicked: (() -> Unit)?
) {
    SimpleTitleContentFooterScreen(
        actionBarText = actionBarText,
        actionBarIcon = Icons.Filled.Clear,
        actionBarNavBack = actionBarNavBack,
        title = titleText,
        subtitle = subtitleText,
        content = {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animResId))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(120.dp)
            )
        },
        footerLabel = footerText,
        nextButtonLabel = mainActionText,
        onNextButtonClick = onMainActionClicked
    )
}

@Composable
fun GenericSuccessScreen(
    actionBarText: String? = null,
    titleText: String? = null,
    subtitleText: String? = null,
    mainActionText: String,
    navigateBack: () -> Unit
) {
    GenericSuccessErrorScreen(
        actionBarText = actionBarText,
        // The back action in the action bar is only offered when there is an action bar title
        actionBarNavBack = if (actionBarText != null) navigateBack else null,
        titleText = titleText,
        subtitleText = subtitleText,
        animResId = R.raw.check_mark_success,
        footerText = null,
        mainActionText = mainActionText,
        onMainActionClicked = navigateBack
    )
}
