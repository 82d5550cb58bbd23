/*
 * Holds the composable lambdas that core UI components take as slot content, each built once as a
 * field of a singleton object. Some are empty placeholders, some render a localized button label
 * or an icon, and the rest show a loader or fill sample screens for previews. The object's
 * initializers run top to bottom, so loadingContentLambda is already set when loadingDialogLambda
 * captures it as its Surface content.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.core.ui.theme.ExtendedAnimations
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedAnimations
import com.tordavan.protection24.R

/**
 * Shared @Composable lambdas used by the core UI components and their previews.
 */
object ComposableSingletons {

    /**
     * An empty RowScope lambda, so any row slot it fills renders nothing.
     */
    @JvmField
    val appBarLambda: @Composable RowScope.() -> Unit = {}

    @JvmField
    val loadingContentLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The raw animation resource comes from the theme's composition local, so the loader
            // follows whatever ExtendedAnimations the enclosing theme provides.
            val animations: ExtendedAnimations = LocalExtendedAnimations.current
            // The delegated state is null until the raw resource has been parsed, and reading it
            // through the delegate makes the row recompose once the composition is ready.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(animations.loader)
            )
            // Loader animation loops until the dialog is dismissed
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(70.dp),
                iterations = LottieConstants.IterateForever
            )
            // The horizontal scroll lets a long translation of the wait text scroll instead of
            // being clipped when the row runs out of width beside the 70 dp animation.
            Text(
                text = stringResource(R.string.ihm_global_wait),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .horizontalScroll(rememberScrollState()),
                style = MaterialTheme.typography.body2
            )
        }
    }

    /**
     * The test tag lets UI tests find the dialog, and the black content color keeps the loader
     * text readable on the white surface whatever the theme's colors are.
     */
    @JvmField
    val loadingDialogLambda: @Composable () -> Unit = {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("tag_loader_dialog"),
            color = Color.White,
            contentColor = Color.Black,
            content = loadingContentLambda
        )
    }

    /**
     * This and the six slots after it are empty lambdas, so each leaves its slot blank.
     */
    @JvmField
    val simpleTitleLambda1: @Composable () -> Unit = {}

    @JvmField
    val simpleTitleLambda2: @Composable () -> Unit = {}

    @JvmField
    val simpleTitleLambda3: @Composable () -> Unit = {}

    @JvmField
    val simpleTitleLambda4: @Composable () -> Unit = {}

    @JvmField
    val simpleTitleLambda5: @Composable () -> Unit = {}

    @JvmField
    val simpleTitleLambda6: @Composable () -> Unit = {}

    @JvmField
    val simpleTitleLambda7: @Composable () -> Unit = {}

    /**
     * A null content description marks the 96 dp icon as decorative, so accessibility services
     * skip it.
     */
    @JvmField
    val downloadIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.DownloadForOffline,
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
    }

    /**
     * The RowScope receiver matches the content slot of a row-based button, and the lambda shows
     * only the localized finish label.
     */
    @JvmField
    val successButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ihm_global_terminer)
        )
    }

    /**
     * The cancel label is drawn in the theme's error color.
     */
    @JvmField
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = MaterialTheme.colors.error
        )
    }

    /**
     * Shows the localized retry label as row content.
     */
    @JvmField
    val tryAgainButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ihm_global_reessayer)
        )
    }

    // region Previews
    @JvmField
    val simpleTitleContentFooterPreviewLambda: @Composable () -> Unit = {
        SimpleTitleContentFooterScreen(
            title = "Protection",
            subtitle = "That's my very long header for important information that nobody read",
            content = downloadIconLambda,
            footerLabel = "Footer is here",
            nextButtonLabel = "Send it",
            onNextButtonClick = {}
        )
    }

    /**
     * A preview with literal strings and an empty hideBottomSheet, so dismissing the sheet has no
     * effect.
     */
    @JvmField
    val successPreviewLambda: @Composable () -> Unit = {
        SuccessScreen(
            titleText = "Success Title",
            descriptionText = "Success Description",
            successText = "Success Text",
            hideBottomSheet = {}
        )
    }

    /**
     * The arguments are positional, so the parameter order of TryAgainBottomSheet decides which
     * callback each empty lambda fills.
     */
    @JvmField
    val tryAgainPreviewLambda: @Composable () -> Unit = {
        TryAgainBottomSheet(
            "Try again",
            {},
            {}
        )
    }
    // endregion
}
