/*
 * Checks RecordingVideoPlayerViewModel for two kinds of saved-state input: a camera record or an
 * alert's detection media. The repositories are reflective fakes built by fake, which logs each
 * call as the method name plus its arguments, leaving out coroutine continuations and Media
 * objects. Each fake answers by method name. Downloads go through the real DownloadManager
 * service, whose Robolectric shadow keeps the enqueued requests for inspection. awaitValue runs
 * the main looper in 50 ms steps until the wanted state appears.
 */
package com.tordavan.epsmobile.feature.camera.recording

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.camera.VideoStream
import com.tordavan.epsmobile.core.domain.usecase.camera.DeleteDetectionRecordingUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.PreferenceWarningUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerUseCase
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.DetectionRecordingRepository
import repository.VideoPlayerRepository
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation

/**
 * Playing a recording: an SD-card record streams from its record address and is downloaded through
 * the system download manager under its camera's name and time; deleting a record or an alert's
 * video goes back asking the list to reload.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingVideoPlayerViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric's shadow of this service records enqueued requests instead of downloading
     * anything.
     */
    private val downloadManager = context.getSystemService(DownloadManager::class.java)
    private val calls = mutableListOf<String>()
    /**
     * Returned by getMedia for the alert deletion; its URL is reused when the detection is built.
     */
    private val media = Media("video1", 0L, "Hall", "https://server/alert.m3u8", null, Media.Type.VIDEO)

    /**
     * The label has spaces around it, and the download title is expected without them.
     */
    private val record = CameraRecord(
        "rec1", " Garden ", "cam1", 1.5f, "AAC", ZonedDateTime.of(2026, 3, 1, 10, 5, 0, 0, ZoneOffset.UTC),
        CameraRecord.Type.MANUAL, Duration.ofMinutes(2),
    )

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + args.orEmpty().filter { it !is Continuation<*> && it !is Media }
            answer(method.name)
        } as T

    /**
     * getRecordStream answers an HLS address with sound and downloadCameraRecord the file address
     * to download; every other method answers Unit.
     */
    private val player = fake<VideoPlayerRepository> { name ->
        when (name) {
            "getRecordStream" -> VideoStream("https://server/rec1.m3u8", VideoStream.CameraOptions(
                false, false, false, false, false, hasSound = true, hasWifiCapability = false, hasSDCard = true))
            "downloadCameraRecord" -> "https://server/rec1.mp4"
            else -> Unit
        }
    }
    /**
     * Every method answers a flow: getMedia gives the media above, and any other method a single
     * Unit.
     */
    private val detections = fake<DetectionRecordingRepository> { name ->
        if (name == "getMedia") flowOf(media) else flowOf(Unit)
    }

    /**
     * The extras decide the mode: RECORDING_PLAYER_EXTRA_CAMERA_RECORD for a record,
     * RECORDING_PLAYER_EXTRA_CAMERA_DETECTION for an alert.
     */
    private fun viewModel(vararg extras: Pair<String, Any>) = RecordingVideoPlayerViewModel(
        VideoPlayerUseCase("session", player, 1), VideoPlayerParams("session", player, 0),
        VideoPlayerUseCase("session", player, 0), DeleteDetectionRecordingUseCase("session", detections),
        PreferenceWarningUseCase("login", player, 1), PreferenceWarningUseCase("login", player, 0),
        fake<SessionFeatureHelper> { true }, downloadManager, context, SavedStateHandle(mapOf(*extras)),
    )

    @Test
    fun recordStreamsAndDownloadsUnderItsCameraNameAndTime() {
        val viewModel = viewModel("RECORDING_PLAYER_EXTRA_CAMERA_RECORD" to record)
        val scope = CoroutineScope(Dispatchers.Main)
        // videoState is collected on the main dispatcher while the looper runs, and the collection
        // is cancelled once the stream has been checked.
        viewModel.videoState.launchIn(scope)
        assertEquals(StreamingState.Success("https://server/rec1.m3u8", hasSound = true),
            awaitValue({ viewModel.videoState.value }) { it != StreamingState.Loading })
        // The record stream is requested with the camera id, the record id and the session.
        assertEquals("getRecordStream[cam1, rec1, session]", calls.last())
        scope.cancel()

        viewModel.downloadRecord()
        // The download call is logged before its result is used, so the looper is idled once more
        // for the request to be enqueued.
        awaitValue({ calls.last() }) { it.startsWith("downloadCameraRecord") }
        shadowOf(Looper.getMainLooper()).idle()
        // The record's start date is sent to the server along with the camera and record ids.
        assertEquals("downloadCameraRecord[cam1, rec1, ${record.startDate}, session]", calls.last())
        assertEquals(1, shadowOf(downloadManager).requestCount)
        val request = shadowOf(downloadManager).getRequest(0)
        assertEquals("https://server/rec1.mp4", shadowOf(request).uri.toString())
        // The expected title is the trimmed label, then the start date as day.month.year and the
        // time as hour.minute, joined by dashes.
        assertEquals("Garden-01.03.2026-10.05", shadowOf(request).title)
        // The download state is back to Inactive once the request has been handed to the download
        // manager.
        assertEquals(DownloadState.Inactive, viewModel.downloadStateFlow.value)
    }

    @Test
    fun deletingARecordOrAnAlertVideoGoesBackAndReloadsTheList() {
        val recorded = viewModel("RECORDING_PLAYER_EXTRA_CAMERA_RECORD" to record)
        recorded.deleteVideo()
        // NavBack(true) means going back with the list asked to reload.
        assertEquals(NavState.NavBack(true), awaitValue({ recorded.dialogStateFlow.value }) { it != NavState.Inactive })
        assertEquals("deleteCameraRecord[cam1, rec1, session]", calls.last())

        // video1 is the id getMedia is later called with, and alert7 the id deleteMedia is called
        // with.
        val detection = RecordingVideoPlayerViewModel.DetectionMedia("video1", 1.5f, "AAC", "alert7", media.url, "Hall")
        val alert = viewModel("RECORDING_PLAYER_EXTRA_CAMERA_DETECTION" to detection)
        alert.deleteVideo()
        assertEquals(NavState.NavBack(true), awaitValue({ alert.dialogStateFlow.value }) { it != NavState.Inactive })
        // An alert's video is first looked up by media id and type, then deleted by the alert id.
        assertEquals(listOf("getMedia[video1, VIDEO]", "deleteMedia[alert7, session]"), calls.takeLast(2))
    }

    /** Runs the main looper until the condition holds. */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // Up to ten seconds of looper time, in 50 ms steps.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val value = read()
            if (done(value)) return value
        }
        return read()
    }
}
