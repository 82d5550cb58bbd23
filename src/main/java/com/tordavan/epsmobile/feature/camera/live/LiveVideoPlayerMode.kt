package com.tordavan.epsmobile.feature.camera.live

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FiberManualRecord
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.OpenWith
import androidx.compose.material.icons.outlined.ZoomIn
import androidx.compose.ui.graphics.vector.ImageVector
import com.tordavan.protection24.R

/**
 * The control modes of the live player; one at a time shows its controls under the video.
 */
enum class LiveVideoPlayerMode(val icon: ImageVector, @StringRes val contentDescription: Int) {
    Move(Icons.Outlined.OpenWith, R.string.live_player_mode_move),
    Zoom(Icons.Outlined.ZoomIn, R.string.live_player_mode_zoom),
    Intercom(Icons.Outlined.Mic, R.string.live_player_mode_intercom),
    Record(Icons.Outlined.FiberManualRecord, R.string.live_player_mode_record);

    companion object {
        /**
         * The modes the camera supports, in the order the segmented control shows them. Zoom is
         * local to the picture, so it is always offered.
         */
        fun availableModes(capabilities: CameraCapabilities): List<LiveVideoPlayerMode> = buildList {
            if (capabilities.canMove) add(Move)
            add(Zoom)
            if (capabilities.hasIntercom) add(Intercom)
            if (capabilities.canRecord) add(Record)
        }
    }
}
