/*
 * Drives the camera settings view models on Robolectric against a CameraRepository built as a
 * dynamic proxy. The proxy logs every call by name and arguments and answers from fields that each
 * test can change before it builds a view model. Use cases are built directly on that proxy with
 * the "session" string. The view models run their work on the main looper, which awaitValue
 * advances in 60 ms steps until the expected state appears.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.b2_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.camera.CameraGlobalConfig
import app.camera.CameraSoundPrivateModeConfig
import app.camera.CameraState
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraStatusParams
import com.tordavan.epsmobile.core.domain.usecase.camera.GetCameraLabelsUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetVideoPublicRecordingUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.UpdateFirmwareCameraUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.feature.camera.configuration.publicrecording.CameraPublicRecordingDeclarationViewModel
import com.tordavan.epsmobile.feature.camera.configuration.publicrecording.DeclarationState
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.UpdateFirmwareViewModel
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.filterNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CameraNetworkRepository
import repository.CameraRepository
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume

/**
 * Camera settings: the name field is checked against the other cameras' names, a rename sends the
 * edited name on the session, and the firmware wizard follows the update's progress to 100 or to
 * the retry error.
 */
@RunWith(RobolectricTestRunner::class)
class CameraConfigurationViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each entry is the method name followed by its arguments without the Continuation, for
     * example updateCameraFirmware[cam1, session]; tests match entries by prefix or by the exact
     * string.
     */
    private val calls = mutableListOf<String>()
    /**
     * observeCamera drops nulls, so setting this to null would make the camera flow wait instead
     * of emitting.
     */
    private val storedCamera = MutableStateFlow<Camera?>(camera("cam1", "Garden"))
    /**
     * The answer to updateCameraFirmware. InProgress(0) means the update started; the third
     * firmware case switches it to Done.
     */
    private var firmwareStart: CameraState = CameraState.InProgress(0)
    /**
     * These fields are read on each proxied call, so a test can reassign them before building the
     * next view model.
     */
    private var firmwareProgress: Flow<CameraState> = flowOf()
    private var publicRecording: Flow<PublicRecordingAuthorization?> = flowOf(PublicRecordingAuthorization.Requested())

    /** The camera repository, as the server and database would answer; calls are recorded. */
    private val repository = proxy<CameraRepository> { name, args ->
        calls += name + args.filter { it !is kotlin.coroutines.Continuation<*> }
        // The proxy returns values directly, so a suspend method completes without suspending.
        // Methods not listed get Unit, which covers suspend functions that return nothing.
        when (name) {
            "observeCamera" -> storedCamera.filterNotNull()
            "getLabels" -> listOf("Garage", "Kitchen")
            "updateCameraFirmware" -> firmwareStart
            "getFirmwareUpdateProgress" -> firmwareProgress
            "getCameraGlobalConfigFlow" -> flowOf(CameraSoundPrivateModeConfig(true, false))
            "getPublicRecordingAuthorizationFlow" -> publicRecording
            "getCamerasFlow" -> flowOf(listOf(storedCamera.value!!))
            else -> Unit
        }
    }

    private fun camera(id: String, label: String) = Camera(
        id, label, "model", true, Camera.Connection.Ethernet, null, Camera.Resolution.HD,
        false, false, false, true, true, false,
    )

    /**
     * Every dependency shares the same recording repository. The feature helper answers true to
     * every method, and the network repository returns Unit to every call.
     */
    private fun detailViewModel(): CameraDetailConfigurationViewModel {
        val features = proxy<SessionFeatureHelper> { _, _ -> true }
        val network = proxy<CameraNetworkRepository> { _, _ -> Unit }
        return CameraDetailConfigurationViewModel(
            SavedStateHandle(mapOf("cameraId" to "cam1")), context, features,
            b2_2(repository), GetCameraLabelsUseCase(repository),
            CameraRemovalUseCase("session", repository, 3), CameraIdParams("session", repository, 2),
            GetVideoPublicRecordingUseCase("session", repository, 1), CameraRemovalParams("session", repository, 1),
            CameraStatusParams("session", repository, 2), j_2("session", network),
        )
    }

    @Test
    fun nameIsRequiredAndMustDifferFromTheOtherCameras() {
        val viewModel = detailViewModel()
        // Waits until the stored label, Garden, has loaded into the name field before checking
        // that no error is shown for it.
        awaitValue({ viewModel.nameFlow.value }) { it == "Garden" }
        assertNull(awaitValue({ viewModel.cameraNameErrorLabel.value }) { it == null })

        // Garage is in the labels list, so it counts as a duplicate. The empty name afterwards
        // switches the message to the required-field one.
        viewModel.setName("Garage")
        assertEquals(context.getString(R.string.error_ws_camera_name_duplicated),
            awaitValue({ viewModel.cameraNameErrorLabel.value }) { it != null })

        viewModel.setName("")
        assertEquals(context.getString(R.string.required_field),
            awaitValue({ viewModel.cameraNameErrorLabel.value }) { it == context.getString(R.string.required_field) })
    }

    @Test
    fun renameSendsTheEditedNameOnTheSession() {
        val viewModel = detailViewModel()
        val loaded = awaitValue({ viewModel.cameraUiState.value }) { it is CameraLoadState.Success }
        viewModel.setName("Front door")
        // The camera from the loaded state still carries Garden; the expected call shows that the
        // edited label is sent in its place.
        viewModel.updateCameraName((loaded as CameraLoadState.Success).camera)

        // Waits for the first state past Idle and requires it to be Success.
        assertEquals(StopState.Success, awaitValue({ viewModel.stopState.value }) { it != StopState.Idle })
        assertEquals("updateCameraName[session, ${camera("cam1", "Front door")}]",
            calls.single { it.startsWith("updateCameraName") })
    }

    @Test
    fun firmwareProgressEndsAtHundredOrInTheRetryError() {
        // Progress 40 is followed by Done, and Done must show as 100 even though no
        // InProgress(100) is emitted.
        firmwareProgress = flowOf(CameraState.InProgress(40), CameraState.Done)
        val done = UpdateFirmwareViewModel(SavedStateHandle(mapOf("cameraId" to "cam1")),
            UpdateFirmwareCameraUseCase("session", repository), CameraIdParams("session", repository, 0))
        assertEquals(100, awaitValue({ done.progressFlow.value }) { it == 100 })
        // Both calls take the camera id first and the session second.
        assertEquals("updateCameraFirmware[cam1, session]", calls.first { it.startsWith("updateCameraFirmware") })
        assertEquals("getFirmwareUpdateProgress[cam1, session]", calls.first { it.startsWith("getFirmwareUpdateProgress") })

        firmwareProgress = flowOf(CameraState.InProgress(40), CameraState.Error)
        val failed = UpdateFirmwareViewModel(SavedStateHandle(mapOf("cameraId" to "cam1")),
            UpdateFirmwareCameraUseCase("session", repository), CameraIdParams("session", repository, 0))
        // An Error after 40 sets an unknown-key error and leaves progress at its last value.
        val error = awaitValue({ failed.errorFlow.value }) { it != null }
        assertEquals(WsError.Key.ERREUR_INCONNUE, error!!.key)
        assertEquals(40, failed.progressFlow.value)

        // The update did not start: nothing is followed and no error is shown.
        firmwareStart = CameraState.Done
        val notStarted = UpdateFirmwareViewModel(SavedStateHandle(mapOf("cameraId" to "cam1")),
            UpdateFirmwareCameraUseCase("session", repository), CameraIdParams("session", repository, 0))
        // Three view models have now been built, so a count of 3 means this one has made its start
        // call.
        awaitValue({ calls.count { it.startsWith("updateCameraFirmware") } }) { it == 3 }
        // Extra looper time lets any follow-up work run before the test asserts that nothing
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, notStarted.progressFlow.value)
        assertNull(notStarted.errorFlow.value)
        // The count stays at 2 because only the first two view models followed progress.
        assertEquals(2, calls.count { it.startsWith("getFirmwareUpdateProgress") })
    }

    @Test
    fun globalSettingsToggleOnTheSessionAndShowThePublicRecordingOnlyWhenOffered() {
        var recordingOffered = true
        // Only isRecordingEnabled depends on the flag; every other method of the helper answers
        // false.
        val features = proxy<SessionFeatureHelper> { name, _ -> if (name == "isRecordingEnabled") recordingOffered else false }
        fun global() = CameraGlobalConfigurationViewModel(CameraRemovalParams("session", repository, 0),
            GetVideoPublicRecordingUseCase("session", repository), CameraRemovalUseCase("session", repository, 1),
            CameraIdParams("session", repository, 1), features)

        val viewModel = global()
        // The repository's two values, true and false, fill the first two fields of the config,
        // and the third is false.
        assertEquals(CameraGlobalConfigurationViewModel.GlobalConfigState.GlobalConfigSuccess(CameraGlobalConfig(true, false, false)),
            awaitValue({ viewModel.globalConfigState.value }) { it is CameraGlobalConfigurationViewModel.GlobalConfigState.GlobalConfigSuccess })
        val publicRecording = awaitValue({ viewModel.publicRecordingState.value }) {
            it is CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingSuccess
        }
        assertTrue((publicRecording as CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingSuccess)
            .authorization is PublicRecordingAuthorization.Requested)
        viewModel.toggleCameraSound(false)
        viewModel.togglePrivateMode(true)
        // The two toggles may finish in either order, so the calls are sorted before they are
        // compared.
        awaitValue({ calls.count { it.startsWith("set") } }) { it == 2 }
        assertEquals(listOf("setCameraSoundEnabled[session, false]", "setPrivateModeEnabled[session, true]"),
            calls.filter { it.startsWith("set") }.sorted())

        recordingOffered = false
        // Changing the flag affects only view models built afterwards, and the new one reports
        // NotConcerned right after it is built, before the looper runs.
        assertEquals(CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingNotConcerned,
            global().publicRecordingState.value)
    }

    @Test
    fun publicRecordingThatFailsToLoadIsUnknownSoTheDeclarationOpensUnchosen() {
        // A flow that throws a WsError should leave the declaration in Edit with an Unknown
        // authorization, not in an error state.
        publicRecording = flow { throw WsError(WsError.Level.CONNEXION, WsError.Key.ERREUR, null) }
        val viewModel = CameraPublicRecordingDeclarationViewModel(GetVideoPublicRecordingUseCase("session", repository),
            CameraStatusParams("session", repository, 0))
        assertEquals(DeclarationState.Edit(PublicRecordingAuthorization.Unknown()),
            awaitValue({ viewModel.declarationUiState.value }) { it is DeclarationState.Edit })
    }

    @Test
    fun globalSettingsToggleIsLoadingWhileItRunsThenIdle() {
        var running: Continuation<Unit>? = null
        // setPrivateModeEnabled returns COROUTINE_SUSPENDED and keeps its continuation, so the
        // toggle stays suspended until the test resumes it. Every other method except the config
        // flow gets a flow of the stored camera.
        val slowRepository = proxy<CameraRepository> { name, args ->
            @Suppress("UNCHECKED_CAST")
            when (name) {
                "setPrivateModeEnabled" -> COROUTINE_SUSPENDED.also { running = args.last() as Continuation<Unit> }
                "getCameraGlobalConfigFlow" -> flowOf(CameraSoundPrivateModeConfig(true, false))
                else -> flowOf(listOf(storedCamera.value!!))
            }
        }
        val viewModel = CameraGlobalConfigurationViewModel(CameraRemovalParams("session", slowRepository, 0),
            GetVideoPublicRecordingUseCase("session", slowRepository), CameraRemovalUseCase("session", slowRepository, 1),
            CameraIdParams("session", slowRepository, 1), proxy<SessionFeatureHelper> { _, _ -> false })
        assertEquals(CameraGlobalConfigurationViewModel.ToggleState.ToggleIdle, viewModel.toggleState.value)

        viewModel.togglePrivateMode(true)
        awaitValue({ running }) { it != null }
        // While the call is suspended the state is ToggleLoading; resuming with Unit completes the
        // call, and the state goes back to ToggleIdle.
        assertEquals(CameraGlobalConfigurationViewModel.ToggleState.ToggleLoading, viewModel.toggleState.value)
        running!!.resume(Unit)
        assertEquals(CameraGlobalConfigurationViewModel.ToggleState.ToggleIdle,
            awaitValue({ viewModel.toggleState.value }) { it == CameraGlobalConfigurationViewModel.ToggleState.ToggleIdle })
    }

    /** Runs the main looper (and the debounce delays on it) until the condition holds. */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // At most 200 steps of 60 ms, which is 12 seconds of looper time. If the condition never
        // holds, the last read is returned and the caller's assertion fails on it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
            val value = read()
            if (done(value)) return value
        }
        return read()
    }

    /**
     * Every method called on the interface goes to answer with the method's name and its
     * arguments, or an empty list when there are none; the reified T supplies the interface class.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList().orEmpty())
        } as T
}
