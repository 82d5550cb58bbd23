package com.tordavan.epsmobile.feature.camera.recording

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.feature.camera.videoplayer.component.MuteButton
import com.tordavan.protection24.R

/**
 * Horizontal action bar in recording player.
 * Uses shared VideoPlayerCommonControls for common buttons.
 *
 * @param isMuted Whether video is muted
 * @param onMuteToggle Callback for mute toggle
 * @param onDelete Callback for delete action
 * @param onDownload Callback for download action
 */
@Composable
fun HorizontalActionBar(
    modifier: Modifier = Modifier,
    isMuted: Boolean = false,
    onMuteToggle: ((Boolean) -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    onDownload: (() -> Unit)? = null,
) {
    // spacedBy adds the 24.dp gap only between children that are present; with just one group
    // shown there is no gap.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Video-specific actions (download, delete) on the left
        if (onDelete != null || onDownload != null) {
            // Drawn only when at least one action exists, so no empty black pill appears.
            // RoundedCornerShape(100) is 100 percent corners, giving fully rounded ends whatever
            // the button count.
            Row(
                modifier =
                    Modifier
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(100),
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Download always comes before delete, and each button is left out when its
                // callback is null, so a single action still sits alone in the pill.
                onDownload?.let { DownloadButton(onClick = it) }
                onDelete?.let { DeleteButton(onClick = it) }
            }
        }

        // Common controls (mute) on the right
        onMuteToggle?.let {
            // Shown only when onMuteToggle is given; isMuted has no effect without it.
            MuteButton(
                isMuted = isMuted,
                onClick = it,
            )
        }
    }
}

/**
 * Vertical action bar in recording player.
 * Uses shared VideoPlayerCommonControls for common buttons.
 *
 * @param isMuted Whether video is muted
 * @param onMuteToggle Callback for mute toggle
 * @param onDelete Callback for delete action
 * @param onDownload Callback for download action
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun VerticalActionBar(
    modifier: Modifier = Modifier,
    isMuted: Boolean = false,
    onMuteToggle: ((Boolean) -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    onDownload: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Video-specific actions (download, delete)
        if (onDelete != null || onDownload != null) {
            Column(
                modifier =
                    Modifier
                        .background(
                            color = Color.Black,
                            shape = RoundedCornerShape(100),
                        ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Same order as the horizontal bar: download above delete.
                onDownload?.let { DownloadButton(onClick = it) }
                onDelete?.let { DeleteButton(onClick = it) }
            }
        }

        // Common controls (mute)
        onMuteToggle?.let {
            MuteButton(
                isMuted = isMuted,
                onClick = it,
            )
        }
    }
}

@Composable
fun DeleteButton(onClick: () -> Unit) {
    // The test tag is how UI tests find this button; renaming it breaks those lookups.
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("DeleteButton"),
    ) {
        // White tint keeps the icon visible on the black pill behind it.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = stringResource(R.string.ihm_global_supprimer),
            tint = Color.White,
            modifier = Modifier.size(28.dp),
        )
    }
}

@Composable
fun DownloadButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("DownloadButton"),
    ) {
        Icon(
            imageVector = Icons.Default.Download,
            contentDescription = stringResource(R.string.video_action_download),
            tint = Color.White,
            modifier = Modifier.size(28.dp),
        )
    }
}
