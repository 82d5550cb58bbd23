/*
 * Lays out a ready stream as a player filling the free height, with an action bar beneath it only
 * in portrait. Both share one remembered player state, so the bar's mute toggle acts on the same
 * player. Icons inside take the theme's grey as content color.
 */
package com.tordavan.epsmobile.feature.camera.recording

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.feature.camera.videoplayer.rememberPlayerState
import com.tordavan.epsmobile.feature.camera.videoplayer.component.isLandscape
import kotlin.time.Duration

/**
 * The delete and download callbacks may be null and are passed unchanged to both the player and
 * the action bar.
 */
@Composable
fun VideoStreamingScreen(
    videoState: StreamingState.Success,
    videoDuration: Duration?,
    audioCodec: String,
    aspectRatio: Float,
    onDelete: (() -> Unit)?,
    onDownload: (() -> Unit)?
) {
    // Landscape counts as full screen: the player gets isFullScreen true and the action bar is
    // left out.
    val isLandscapeMode = isLandscape()
    Column(Modifier.fillMaxSize()) {
        CompositionLocalProvider(
            LocalContentColor provides LocalExtendedColors.current.iconGrey
        ) {
            val playerState = rememberPlayerState()
            // weight(1f) gives the player whatever height the bar leaves, or all of it in
            // landscape.
            val videoPlayerModifier = Modifier.fillMaxSize().weight(1f)

            // Player primero
            RecordingVideoPlayer(
                modifier = videoPlayerModifier,
                uri = videoState.streamingUri,
                playerState = playerState,
                videoDuration = videoDuration,
                audioCodec = audioCodec,
                aspectRatio = aspectRatio,
                isSoundEnabled = videoState.hasSound,
                isFullScreen = isLandscapeMode,
                onDelete = onDelete,
                onDownload = onDownload,
            )

            // ActionBar solo en portrait (se quita en landscape)
            if (!isLandscapeMode) {
                // The bar reads the muted flag from playerState; a stream without sound gets no
                // mute toggle, while one with sound flips the current flag.
                HorizontalActionBar(
                    modifier = Modifier.padding(24.dp),
                    isMuted = playerState.isMuted(),
                    onMuteToggle = if (videoState.hasSound) {
                        { playerState.setMuted(!playerState.isMuted()) }
                    } else {
                        null
                    },
                    onDelete = onDelete,
                    onDownload = onDownload,
                )
            }
        }
    }
}
