/*
 * Holds composable lambdas as fields of nested objects, one object per camera screen, so each
 * lambda is built once and then reused wherever it is read. The list lambda feeds fixed sample
 * cameras from CameraPreviewProvider into the list content, with no-op callbacks and the Initial
 * state. The overlay lambda draws the shared player controls with a fade in and out. The screen
 * lambdas draw a described back arrow and the title and text of a quit dialog.
 */
package com.tordavan.epsmobile.feature.camera.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.feature.camera.videoplayer.component.VideoPlayerCommonControls
import com.tordavan.protection24.R
import preview.CameraPreviewProvider

/**
 * The JVM initializes each nested object on its first access, so its vals and init block run once,
 * at that point and not before.
 */
object ComposableSingletons {

    object CameraLiveListScreenKt {

        /**
         * A null contentDescription leaves this arrow without a spoken label for screen readers,
         * unlike backIconLambda, which reads R.string.back.
         */
        val iconLambda: @Composable () -> Unit = {
            Icon(
                Icons.Filled.ArrowBack,
                contentDescription = null,
            )
        }

        /**
         * CameraPreviewProvider() is created inside the lambda body, so each composition builds a
         * new sample list rather than sharing one.
         */
        val listLambda: @Composable () -> Unit = {
            CameraLiveListContent(
                CameraPreviewProvider().values.toList(),
                { },
                CameraLiveListState.Initial,
                { },
            )
        }

        init {
            // Content created once at initialization and not kept
            val surfaceContent: @Composable () -> Unit = {
                Surface(
                    content = listLambda,
                )
            }
        }
    }

    object LiveVideoPlayerOverlayKt {

        /**
         * animateEnterExit needs the AnimatedVisibilityScope receiver, so this lambda can only run
         * as the content of an AnimatedVisibility.
         */
        val controlsLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
            Box(
                modifier = Modifier
                    .testTag("PlayerControlsParent")
                    .fillMaxSize()
                    .animateEnterExit(
                        enter = fadeIn(),
                        exit = fadeOut(),
                        label = "animateEnterExit",
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The child's own BottomCenter alignment overrides the Box's Center alignment, and
                // the 10 dp padding keeps the controls off the bottom edge.
                VideoPlayerCommonControls(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(10.dp),
                )
            }
        }

        init {
            // Content created once at initialization and not kept
            val overlayContent: @Composable () -> Unit = {
                LiveVideoPlayerOverlay(
                    Modifier.fillMaxSize(),
                    true,
                    LiveVideoPlayerMode.Move,
                    { },
                    CameraCapabilities.default,
                    true,
                    { },
                    false,
                    { },
                    { },
                    { },
                    true,
                    1.5f,
                    { },
                    { },
                    { },
                    LiveOverlayState.Initial,
                    LivePlayerState.Initial,
                    { },
                    { },
                )
            }
        }
    }

    object LiveVideoPlayerScreenKt {

        val backIconLambda: @Composable () -> Unit = {
            Icon(
                Icons.Filled.ArrowBack,
                stringResource(R.string.back),
            )
        }

        /**
         * stringResource resolves during composition, so the dialog text follows the current
         * locale each time it recomposes.
         */
        val quitTitleLambda: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.ihm_quit_rec_sd),
            )
        }

        val quitDescLambda: @Composable () -> Unit = {
            Text(
                stringResource(R.string.ihm_quit_rec_sd_desc),
            )
        }
    }
}
