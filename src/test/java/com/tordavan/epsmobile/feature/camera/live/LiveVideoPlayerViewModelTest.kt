/*
 * Builds LiveVideoPlayerViewModel over two reflective fakes and checks the stream state, the
 * recording cycle and the error path. Both fakes come from fake, which logs each call into calls
 * as the method name plus its arguments. Each fake answers by method name from a when table and
 * falls back to Unit. The flags soundEnabled and cameraKnown are read at call time, so a test sets
 * them before calling viewModel(). awaitValue runs the main looper in 50 ms steps until the state
 * leaves loading or reaches the wanted case.
 */
package com.tordavan.epsmobile.feature.camera.live

import android.os.Looper
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.SavedStateHandle
import app.camera.CameraSoundPrivateModeConfig
import app.camera.IsCameraRecordingDetails
import app.camera.VideoStream
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRecordingParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraSettingsParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerSettingsParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerUseCase
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CameraRepository
import repository.VideoPlayerRepository
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlin.coroutines.Continuation

/**
 * Watching a camera live: the stream opens with the camera's controls (sound only when camera
 * sound is on in the settings), and a manual recording starts, asks for confirmation before
 * leaving, and stops into a finished record of this camera.
 */
@RunWith(RobolectricTestRunner::class)
class LiveVideoPlayerViewModelTest {

    private val calls = mutableListOf<String>()
    /**
     * Read by getCameraGlobalConfigFlow when it is called, so flipping it only affects view models
     * created afterwards.
     */
    private var soundEnabled = false
    /**
     * When false, getCamera answers null, which is the unknown-camera case.
     */
    private var cameraKnown = true
    private val startDate = Instant.parse("2026-03-01T10:00:00Z")

    /**
     * Its id cam1 and name Garden reappear in the finished record checked by the recording test.
     */
    private val camera = Camera(
        "cam1", "Garden", "model", true, Camera.Connection.Ethernet, null, Camera.Resolution.HD,
        false, false, false, true, true, true,
    )
    /**
     * These options say the camera has sound, yet the muted test expects hasAudio false, so the
     * audio capability also follows the sound setting.
     */
    private val options = VideoStream.CameraOptions(
        isPanoramic = true, hasTilt = true, isCentered = true, canChangeLight = true, isLightOn = true,
        hasSound = true, hasWifiCapability = false, hasSDCard = true,
    )

    /**
     * Suspend methods receive a trailing Continuation argument, which is dropped here so calls
     * read like getCamera[cam1]. A value returned directly completes the suspend call without
     * suspending.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + args.orEmpty().filter { it !is Continuation<*> }
            answer(method.name)
        } as T

    /**
     * isCameraRecording answers that nothing is recording, so every test starts without an ongoing
     * record.
     */
    private val cameras = fake<CameraRepository> { name ->
        when (name) {
            "getCamera" -> camera.takeIf { cameraKnown }
            "isCameraRecording" -> IsCameraRecordingDetails(false, null)
            "getCameraGlobalConfigFlow" -> flowOf(CameraSoundPrivateModeConfig(soundEnabled, false))
            else -> Unit
        }
    }
    /**
     * startCameraRecord returns the MANUAL record rec1 started at startDate, which the recording
     * test expects back unchanged.
     */
    private val player = fake<VideoPlayerRepository> { name ->
        when (name) {
            "getCameraLiveStream" -> VideoStream("rtsp://camera/live", options)
            "startCameraRecord" -> OngoingSdCardRecord("rec1", startDate, CameraRecord.Type.MANUAL)
            else -> Unit
        }
    }

    /**
     * The saved-state key carries camera id cam1, and ZoneOffset.UTC is the zone the finished
     * record's start date is expressed in.
     */
    private fun viewModel() = LiveVideoPlayerViewModel(
        ZoneOffset.UTC, VideoPlayerIdParams("session", player), CameraSettingsParams("session", cameras),
        CameraRecordingParams("session", cameras), c_2(cameras), VideoPlayerSettingsParams("session", player, 0),
        VideoPlayerParams("session", player, 1), j_2("session", player), VideoPlayerUseCase("session", player, 3),
        VideoPlayerSettingsParams("session", player, 1), SavedStateHandle(mapOf("LIVE_PLAYER_EXTRA_CAMERA_ID" to "cam1")),
    )

    @Test
    fun streamOpensWithTheCameraControlsAndSoundOnlyWhenEnabled() {
        val muted = viewModel()
        // With sound off the codec is NoSound and the aspect ratio is 16/9; the capabilities
        // combine the stream options with the camera.
        assertEquals(
            StreamState.SuccessState("rtsp://camera/live", 16f / 9f, "NoSound",
                CameraCapabilities(hasAudio = false, hasLight = true, hasIntercom = false, canMove = true, canRecord = true)),
            awaitValue({ muted.uiState.value }) { it !is StreamState.StreamLoadingState },
        )
        assertEquals(MicToggleState.MicToggleIdle(true), muted.lightState.value)
        // take(3) is used because more calls follow; the order shows the camera is fetched and its
        // recording status checked before the stream is requested.
        assertEquals(listOf("getCamera[cam1]", "isCameraRecording[cam1, session]", "getCameraLiveStream[cam1, session]"),
            calls.take(3))

        // A new view model is needed because the config flow is built from the flag's value at the
        // time of the call.
        soundEnabled = true
        val withSound = viewModel()
        val state = awaitValue({ withSound.uiState.value }) { it !is StreamState.StreamLoadingState }
        // With sound on, the codec becomes AAC and audio is offered.
        assertEquals("AAC", (state as StreamState.SuccessState).audioCodec)
        assertEquals(true, state.capabilities.hasAudio)
    }

    @Test
    fun manualRecordingAsksBeforeLeavingAndStopsIntoAFinishedRecord() {
        val viewModel = viewModel()
        awaitValue({ viewModel.uiState.value }) { it !is StreamState.StreamLoadingState }
        viewModel.startRecording()
        val recording = awaitValue({ viewModel.recordingState.value }) { it is RecordState.RecordingState }
        assertEquals(RecordState.RecordingState(OngoingSdCardRecord("rec1", startDate, CameraRecord.Type.MANUAL)), recording)
        // The record is started with the camera id, then the session.
        assertEquals("startCameraRecord[cam1, session]", calls.last())

        // While a record is ongoing, a back request becomes a confirmation request instead of
        // navigation.
        viewModel.onNavBackRequest(isCameraSoundEnabled = false)
        assertEquals(NavEvent.ConfirmLeaveRecording, viewModel.soundState.value)

        // The state returned by awaitValue is passed back as the record to stop.
        viewModel.stopRecording(recording as RecordState.RecordingState)
        val finished = awaitValue({ viewModel.recordingState.value }) { it is RecordState.RecordFinishedState }
        assertEquals("stopCameraRecord[cam1, rec1, session]", calls.last())
        val record = (finished as RecordState.RecordFinishedState).record
        // The finished record keeps the record id, takes its label from the camera name and
        // carries the camera id.
        assertEquals(listOf("rec1", "Garden", "cam1"), listOf(record.id, record.label, record.cameraId))
        // The Instant from startCameraRecord is turned into a ZonedDateTime in the zone given to
        // the view model.
        assertEquals(startDate.atZone(ZoneOffset.UTC), record.startDate)

        // Once the record is finished, the same request navigates back.
        viewModel.onNavBackRequest(isCameraSoundEnabled = false)
        assertEquals(NavEvent.NavBack, viewModel.soundState.value)
    }

    @Test
    fun anUnknownCameraEndsInAnError() {
        cameraKnown = false
        val viewModel = viewModel()
        val state = awaitValue({ viewModel.uiState.value }) { it !is StreamState.StreamLoadingState }
        // The state's text is the failure message, so an unexpected state shows in the report.
        assertTrue(state.toString(), state is StreamState.ErrorState)
    }

    /** Runs the main looper until the condition holds. */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // Up to 200 rounds of 50 ms, which is ten seconds of looper time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val value = read()
            if (done(value)) return value
        }
        // The last value is returned unchecked, so the caller's assertion reports it.
        return read()
    }
}
