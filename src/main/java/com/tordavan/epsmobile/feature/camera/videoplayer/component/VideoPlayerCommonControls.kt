/*
 * Compose controls shared by the video player: a play/pause button, a mute toggle, a fullscreen
 * toggle and a loading screen. The play and mute buttons keep no state; callers pass the current
 * flags and handle the callbacks. Fullscreen is not a flag either. It is read from the current
 * configuration through isLandscape, so rotating the device by hand also changes the button's icon
 * and the action a tap performs.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer.component

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fullscreen
import androidx.compose.material.icons.outlined.FullscreenExit
import androidx.compose.material.icons.outlined.VolumeOff
import androidx.compose.material.icons.outlined.VolumeUp
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.component.LoaderItem
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.utils.findActivity
import com.tordavan.protection24.R

@Composable
fun PlayButton(
    isPlaying: Boolean,
    onPlayToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A fixed 70dp circle with a transparent fill and a white outline and icon. A caller's
    // modifier is applied before the size, so its own size is followed by this one.
    OutlinedButton(
        onClick = onPlayToggle,
        modifier =
            modifier
                .size(70.dp)
                .testTag("PlayButton"),
        shape = CircleShape,
        border = BorderStroke(2.dp, Color.White),
        colors =
            ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.White,
            ),
    ) {
        // The icon and its spoken label show the action a tap performs: Pause while playing, Play
        // otherwise.
        Icon(
            imageVector = if (isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
            contentDescription = stringResource(if (isPlaying) R.string.accessibility_action_pause else R.string.accessibility_action_play),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
fun MuteButton(
    isMuted: Boolean,
    onClick: (Boolean) -> Unit,
) {
    // IconToggleButton passes the negated checked value to the callback. When isMuted is true,
    // onClick receives false, which is a request to unmute.
    IconToggleButton(
        checked = isMuted,
        onCheckedChange = onClick,
        modifier =
            Modifier
                .testTag("MuteButton")
                .background(
                    color = if (isMuted) Color.White else LocalContentColor.current,
                    shape = CircleShape,
                ),
    ) {
        Icon(
            imageVector = if (isMuted) Icons.Outlined.VolumeOff else Icons.Outlined.VolumeUp,
            contentDescription = stringResource(if (isMuted) R.string.accessibility_action_unmute else R.string.accessibility_action_mute),
            modifier = Modifier.size(24.dp),
            tint = if (isMuted) LocalContentColor.current else Color.White,
        )
    }
}

@Composable
fun FullScreenButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Read again on each recomposition. After a rotation the new configuration recomposes this
    // button, so the icon and the click branch follow the real orientation.
    val isFullScreen = isLandscape()
    IconButton(
        onClick = {
            if (isFullScreen) {
                // If no activity is found, the tap does nothing. The requested orientation stays
                // locked after the switch until the next tap.
                context.findActivity()?.apply {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                }
            } else {
                context.findActivity()?.apply {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }
            }
        },
        modifier =
            modifier
                .testTag("FullScreenButton")
                .size(36.dp),
    ) {
        Icon(
            imageVector = if (isFullScreen) Icons.Outlined.FullscreenExit else Icons.Outlined.Fullscreen,
            contentDescription = stringResource(if (isFullScreen) R.string.accessibility_action_quit_fullscreen else R.string.accessibility_action_fullscreen),
            modifier = Modifier.fillMaxSize(),
            tint = Color.White,
        )
    }
}

@Composable
fun VideoLoadingScreen(
    modifier: Modifier = Modifier,
    snapshotUri: String? = null,
    onDismissRequest: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The file may be missing or undecodable; fall back to the loading dialog then
        val thumbnail =
            snapshotUri?.let {
                android.graphics.BitmapFactory.decodeFile(it)?.asImageBitmap()
            }

        // The let block yields Unit when a bitmap was decoded and null otherwise. Its only use is
        // to choose between the spinner over the snapshot and the dialog.
        var loaded = thumbnail?.let {
            Image(
                painter = BitmapPainter(it),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image so it sits on top, centred by the Box alignment.
            LoaderItem()
        }

        if (loaded == null) {
            // onDismissRequest reaches only this branch; when a snapshot is shown, it is never
            // used.
            LoadingDialog(onDismissRequest)
        }
    }
}

/**
 * Any orientation other than landscape, including undefined, gives false, so the fullscreen button
 * then offers to enter fullscreen.
 */
@Composable
fun isLandscape() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
