/*
 * Lists live cameras through a Compose route and opens the video player for the chosen camera.
 * Back navigation goes to the activity's back dispatcher, and errors go to showError. Choosing a
 * camera builds an intent carrying the camera id and an optional snapshot URI.
 */
package com.tordavan.epsmobile.features.cameralive.views

import android.content.Intent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.feature.camera.live.CameraLiveListRoute
import com.tordavan.epsmobile.features.videoplayer.views.VideoPlayerActivity

class CameraLiveListActivity : CameraLiveActivityBase() {

    @Composable
    override fun ScreenContent() {
        // This is null when no dispatcher owner is provided, and navBack then does nothing.
        val onBackPressedDispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        CameraLiveListRoute(
            navBack = {
                onBackPressedDispatcher?.onBackPressed()
            },
            onNavigateToVideoPlayer = ::navigateToVideoPlayer,
            showError = {
                    error, onDismiss -> showError(error, onDismiss)
            }
        )
    }

    private fun navigateToVideoPlayer(camera: Camera) {
        // Only a successfully loaded thumbnail provides a snapshot to show while the stream starts
        val snapshotUri = (camera.thumbnail as? Camera.ThumbnailState.Success)?.uri
        val intent = Intent(this@CameraLiveListActivity, VideoPlayerActivity::class.java)
        // These string keys must match the ones the player activity reads.
        intent.putExtra("LIVE_PLAYER_EXTRA_CAMERA_ID", camera.id)
        intent.putExtra("LIVE_PLAYER_EXTRA_SNAPSHOT_URI", snapshotUri)
        startActivity(intent)
    }
}
