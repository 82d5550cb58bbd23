package com.tordavan.epsmobile.features.videoplayer.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.feature.camera.live.LiveVideoPlayerScreenRoute
import com.tordavan.epsmobile.feature.camera.recording.RecordingVideoPlayerScreenRoute
import com.tordavan.epsmobile.features.common.views.EpsComponentActivity
import com.tordavan.epsmobile.helpers.SimpleOrientationListener

/**
 * Plays a camera's video: live when opened with LIVE_PLAYER_EXTRA_CAMERA_ID (from the camera list),
 * otherwise the SD-card record (RECORDING_PLAYER_EXTRA_CAMERA_RECORD) or the alert's video
 * (RECORDING_PLAYER_EXTRA_CAMERA_DETECTION) that it was opened with. The view models read these
 * extras. The full-screen button locks the orientation; the orientation listener releases the lock
 * once the device is turned that way.
 */
class VideoPlayerActivity : EpsComponentActivity() {

    /** Set when leaving, so that the player is released before the activity goes. */
    private var killPlayer by mutableStateOf(false)

    private lateinit var orientationListener: OrientationListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationListener = OrientationListener(this)
    }

    override fun onResume() {
        super.onResume()
        orientationListener.enable()
    }

    override fun onPause() {
        orientationListener.disable()
        super.onPause()
    }

    @Composable
    override fun ScreenContent() {
        if (intent.hasExtra(EXTRA_LIVE_CAMERA_ID)) {
            LiveVideoPlayerScreenRoute(
                showError = { error, onDismiss -> showError(WsErrorMapper.toWsError(error), onDismiss) },
                showRecord = ::showRecord,
                navBack = ::navBack,
                killPlayer = killPlayer,
            )
        } else {
            RecordingVideoPlayerScreenRoute(
                showError = { error, onDismiss -> showError(WsErrorMapper.toWsError(error), onDismiss) },
                navBack = { refresh ->
                    // The list that opened the record reloads when one was deleted.
                    setResult(if (refresh) RESULT_OK else RESULT_CANCELED)
                    navBack()
                },
            )
        }
    }

    private fun navBack() {
        killPlayer = true
        finish()
    }

    /** A manual recording has just ended: its record plays in place of the live stream. */
    private fun showRecord(record: CameraRecord) {
        killPlayer = true
        startActivity(Intent(this, VideoPlayerActivity::class.java).putExtra(EXTRA_RECORD, record))
        finish()
    }

    /** Releases the orientation lock of [activity] once the device is turned the locked way. */
    class OrientationListener(context: Context) : SimpleOrientationListener(context) {
        @JvmField
        val activity = context as VideoPlayerActivity
    }

    private companion object {
        const val EXTRA_LIVE_CAMERA_ID = "LIVE_PLAYER_EXTRA_CAMERA_ID"
        const val EXTRA_RECORD = "RECORDING_PLAYER_EXTRA_CAMERA_RECORD"
    }
}
