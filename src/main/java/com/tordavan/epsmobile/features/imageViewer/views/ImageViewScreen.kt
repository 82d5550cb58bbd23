/*
 * Shows one photo full screen: the route reads the image state from its view model, logs a screen
 * view, and hands the state to ImageViewScreen. ImageViewScreen branches on Loading, Error or
 * Success. On Success it loads the full image with Coil and follows the painter's own state: a
 * thumbnail with a looping animation while loading, an error icon on failure, and a zoomable image
 * once loaded. Portrait orientation alone decides whether the app bar, the status bar and the
 * caption with the photo's name and times are shown, so rotating the device hides or restores all
 * three together.
 */
package com.tordavan.epsmobile.features.imageViewer.views

import android.content.res.Configuration
import android.text.format.DateUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import coil.size.SizeResolver

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.theme.extendedAnimations
import com.tordavan.epsmobile.core.ui.theme.extendedColors
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.protection24.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.mxalbert.zoomable.Zoomable
import com.mxalbert.zoomable.rememberZoomableState

import utils.epochToFormattedDate
import utils.serverTimeZone

@Composable
fun ImageViewScreenRoute(
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ImageViewViewModel = hiltViewModel()
) {
    // The state is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes the screen.
    val uiState by viewModel.imageUiState.collectAsStateWithLifecycle()

    // The Unit key makes the screen event fire once when the route enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        trackScreen("Photo")
    }

    ImageViewScreen(
        imageUiState = uiState,
        onDismiss = navBack,
        onError = showError,
        modifier = modifier,
    )
}

@Composable
fun ImageViewScreen(
    imageUiState: ImageUiState,
    onDismiss: () -> Unit,
    onError: @Composable (WsError, () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is read from the current configuration, so a rotation recomposes the screen and flips
    // every showInfo branch at once.
    val showInfo = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    val systemUiController = rememberSystemUiController()
    val statusBarColor = MaterialTheme.extendedColors.primaryRedVariant

    // These calls run on every recomposition and set the status bar colour to the variant red
    // behind the red app bar.
    systemUiController.setStatusBarColor(statusBarColor)
    // The status bar is only visible in portrait, together with the app bar
    systemUiController.isStatusBarVisible = showInfo

    Scaffold(
        modifier = modifier,
        topBar = {
            if (showInfo) {
                Appbar(onDismiss = onDismiss)
            }
        }
    ) { contentPadding ->
        Surface(
            modifier = modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            Box(contentAlignment = Alignment.Center) {
                when (imageUiState) {
                    // The view model's Error carries no detail, so null is passed and only the
                    // camera-off icon is drawn, without calling onError.
                    ImageUiState.Error -> {
                        ImageErrorScreen(error = null, onError = onError)
                    }

                    ImageUiState.Loading -> {
                        ImageLoadingScreen()
                    }

                    is ImageUiState.Success -> {
                        val context = LocalContext.current

                        // Size.ORIGINAL asks Coil for the image's full pixel size instead of the
                        // view size, so detail holds up when zoomed to four times.
                        val request = ImageRequest.Builder(context)
                            .data(imageUiState.image.url)
                            .size(SizeResolver(Size.ORIGINAL))
                            .build()
                        val painter = rememberAsyncImagePainter(request)

                        // The painter's state changes as the request runs, and each change
                        // recomposes this branch; Empty draws nothing.
                        when (val state = painter.state) {
                            AsyncImagePainter.State.Empty -> {

                            }

                            is AsyncImagePainter.State.Error -> {
                                // The Coil failure's throwable is mapped to a WsError, so the
                                // shared error handling in onError can show it.
                                ImageErrorScreen(error = WsErrorMapper.toWsError(state.result.throwable), onError = onError)
                            }

                            is AsyncImagePainter.State.Loading -> {
                                // While the full image loads, the smaller thumbnail is shown with
                                // the loader animation on top of it.
                                ImageLoadingScreen(thumbnail = imageUiState.image.thumbnail)
                            }

                            is AsyncImagePainter.State.Success -> {
                                ZoomableImage(painter = painter, onDismiss = onDismiss)
                            }
                        }

                        if (showInfo) {
                            val currentTime = System.currentTimeMillis()
                            val timeZone = serverTimeZone
                            val eventTime = imageUiState.image.timestamp
                            val loginInfo: LoginInfo? = EpsApplication.loginInfo
                            // epochToFormattedDate turns the epoch timestamp into a readable date
                            // using the offset held by EpsApplication.
                            val utcOffset = EpsApplication.getUtcOffset()
                            val activityTime = epochToFormattedDate(eventTime, utcOffset)
                            // With day resolution, an event three days before now reads as "3 days
                            // ago". FORMAT_SHOW_DATE makes older events show a date instead.
                            val timeAgo =
                                DateUtils.getRelativeTimeSpanString(
                                    eventTime,
                                    currentTime,
                                    DateUtils.DAY_IN_MILLIS,
                                    DateUtils.FORMAT_SHOW_DATE
                                )

                            // The caption joins the name, the relative time and the formatted date
                            // with " | ", for example "<name> | 3 days ago | <date>". It sits 48dp
                            // above the bottom edge of the surrounding Box.
                            Text(
                                text = "${imageUiState.image.name} | $timeAgo | $activityTime",
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(vertical = 48.dp),
                                style = MaterialTheme.typography.subtitle2
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Appbar(
    onDismiss: () -> Unit
) {
    // The app bar is red with a close icon whose tap calls onDismiss, the same navBack the route
    // passes in.
    AppTopBar(
        title = stringResource(R.string.move_detection),
        navigationIcon = {
            IconButton(
                onClick = { onDismiss() }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "close"
                )
            }
        },
        backgroundColor = MaterialTheme.extendedColors.primaryRed,
        contentColor = MaterialTheme.extendedColors.onPrimaryRed
    )
}

/**
 * Draws a 72dp camera-off icon, and only when an error is given does it also hand it to
 * OneTimeErrorScreen with onError.
 */
@Composable
fun ImageErrorScreen(error: WsError?, onError: @Composable (WsError, () -> Unit) -> Unit) {
    Image(
        painter = painterResource(R.drawable.camera_off),
        contentDescription = null,
        modifier = Modifier.size(72.dp)
    )
    error?.let { OneTimeErrorScreen(error = it, onError = onError) }
}

/**
 * Emits into the caller's centred Box, so the thumbnail and the animation overlap at the centre.
 * Without a thumbnail only the animation shows.
 */
@Composable
fun ImageLoadingScreen(thumbnail: Any? = null) {
    // When present, the thumbnail fills the width and keeps its aspect ratio through
    // ContentScale.Fit.
    if (thumbnail != null) {
        AsyncImage(
            model = thumbnail,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }

    val lottieAnimation = MaterialTheme.extendedAnimations.loader
    // The loader animation comes from the theme as a raw resource, and the composition is
    // remembered so it is parsed once.
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieAnimation))

    LottieAnimation(
        composition = compositionResult.value,
        iterations = LottieConstants.IterateForever,
    )
}

/**
 * Wraps the loaded image in a pinch-zoom container that clips its content to its bounds.
 */
@Composable
fun ZoomableImage(
    painter: Painter,
    onDismiss: (() -> Unit)? = null
) {
    // The image can shrink to three quarters of its size or grow to four times.
    val zoomableState =
        rememberZoomableState(minScale = 0.75f, maxScale = 4f)

    // Swipe-to-dismiss is turned off here. The dismiss lambda calls onDismiss when one is given
    // and returns whether one was given.
    Zoomable(
        modifier = Modifier.graphicsLayer { clip = true },
        state = zoomableState,
        dismissGestureEnabled = false,
        onDismiss = {
            if (onDismiss != null) {
                onDismiss()
            }
            onDismiss != null
        }
    ) {
        // Width divided by height gives the aspect ratio, so a 1920×1080 image gets about 1.78.
        // That keeps its proportions while it fills the space.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height)
                .fillMaxSize(),
        )
    }
}
