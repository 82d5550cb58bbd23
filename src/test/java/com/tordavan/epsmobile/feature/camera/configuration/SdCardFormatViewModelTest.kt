/*
 * Checks two SD card format view models against a proxied CameraRepository that logs each call and
 * answers every method whose name starts with formatCameraSdCard with the current status. idleFor
 * on the main looper runs the view models' timers. A two-minute step lands near the middle of the
 * four-minute timer, and five minutes in total finish it. Setting status to ERROR before building
 * the second view model makes the format fail for that one.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetVideoPublicRecordingUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.SdCardFormatStatus
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardState
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardViewModel
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.FormatSdCardViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CameraRepository
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.coroutines.Continuation

/**
 * Formatting a camera's SD card: the request goes out for the camera on the session, progress
 * follows a four-minute timer capped at 99 until the camera list is refreshed, and a format the
 * camera reports as failed stops at once with an error.
 */
@RunWith(RobolectricTestRunner::class)
class SdCardFormatViewModelTest {

    private val calls = mutableListOf<String>()
    private var status = SdCardFormatStatus.IN_PROGRESS

    private val repository = Proxy.newProxyInstance(
        CameraRepository::class.java.classLoader, arrayOf(CameraRepository::class.java),
    ) { _, method, args ->
        calls += method.name + args.orEmpty().filter { it !is Continuation<*> }
        // Both formatCameraSdCard and formatCameraSdCardWithActivation match this prefix; every
        // other method gets Unit.
        if (method.name.startsWith("formatCameraSdCard")) status else Unit
    } as CameraRepository

    private fun handle() = SavedStateHandle(mapOf("cameraId" to "cam1"))

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun activationFormatEndsAfterTheTimerAndTheCameraRefresh() {
        // This view model starts formatting as soon as it is built; no start call is needed,
        // unlike FormatMemoryCardViewModel below.
        val viewModel = FormatSdCardViewModel(handle(), CameraRemovalUseCase("session", repository, 0),
            CameraRemovalUseCase("session", repository, 2))
        idle(Duration.ofMinutes(2))
        assertEquals("formatCameraSdCardWithActivation[cam1, session]", calls.first())
        // Two of four minutes is half, so progress is checked within 45 to 55, around 50.
        assertTrue(viewModel.progress.value in 45..55)

        idle(Duration.ofMinutes(3))
        // After five minutes in total the timer has ended and the cameras have been refreshed, so
        // progress is 100.
        assertEquals(100, viewModel.progress.value)
        assertEquals("refreshCameras[session]", calls.last())
        assertNull(viewModel.error.value)

        status = SdCardFormatStatus.ERROR
        val failed = FormatSdCardViewModel(handle(), CameraRemovalUseCase("session", repository, 0),
            CameraRemovalUseCase("session", repository, 2))
        // ERROR stops the format at once. Progress stays 0, an unknown-key error is set, and no
        // second refreshCameras call is made, so the count stays at the one from the first view
        // model.
        idle(Duration.ofMinutes(5))
        assertEquals(WsError.Key.ERREUR_INCONNUE, failed.error.value?.key)
        assertEquals(0, failed.progress.value)
        assertEquals(1, calls.count { it.startsWith("refreshCameras") })
    }

    @Test
    fun memoryCardFormatIsDoneAfterTheTimerOrFailsOnAnErrorStatus() {
        val viewModel = FormatMemoryCardViewModel(handle(), GetVideoPublicRecordingUseCase("session", repository, 0),
            CameraRemovalUseCase("session", repository, 2))
        // This view model does nothing until startFormatting is called.
        viewModel.startFormatting()
        idle(Duration.ofMinutes(1))
        assertEquals("formatCameraSdCard[cam1, session]", calls.first())
        // One of four minutes gives about 25 percent, checked within 20 to 30.
        assertTrue((viewModel.uiState.value as FormatMemoryCardState.InProgress).percent in 20..30)

        idle(Duration.ofMinutes(4))
        assertEquals(FormatMemoryCardState.Done, viewModel.uiState.value)
        assertEquals("refreshCameras[session]", calls.last())

        status = SdCardFormatStatus.ERROR
        val failed = FormatMemoryCardViewModel(handle(), GetVideoPublicRecordingUseCase("session", repository, 0),
            CameraRemovalUseCase("session", repository, 2))
        failed.startFormatting()
        idle(Duration.ofMinutes(5))
        // The ERROR status ends in the Error state, even after a full timer's length.
        assertEquals(FormatMemoryCardState.Error, failed.uiState.value)
    }
}
