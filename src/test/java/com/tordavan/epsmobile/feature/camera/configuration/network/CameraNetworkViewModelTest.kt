/*
 * Drives three camera network view models against one hand-written repository and checks the state
 * each one settles in. The repository reads the mutable fields failure and connection on every
 * call and logs each call into calls. A test changes those fields between steps to steer the next
 * answer, and each view model gets a fresh use case around the same repository. Scans and the
 * Ethernet check are waited for by running the main looper with awaitValue, while the password
 * step is asserted right after each submit.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.camera.CameraWifi
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraNetworkArgs
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraNetworkParams
import com.tordavan.epsmobile.core.domain.usecase.camera.GetCameraWifiListUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CameraNetworkRepository
import java.time.Duration

/**
 * Camera network: the Wi-Fi list comes sorted by signal then name and an expired session stops
 * the scan, the password step tells an unsupported (WEP) network from other failures, and the
 * Ethernet check succeeds only for a wired connection.
 */
@RunWith(RobolectricTestRunner::class)
class CameraNetworkViewModelTest {

    /**
     * Each entry is the method name with its arguments in brackets, in call order; single() then
     * proves exactly one server call was made.
     */
    private val calls = mutableListOf<String>()
    /**
     * When set, every later repository call is logged and then throws it; it stays set until a
     * test replaces it.
     */
    private var failure: Throwable? = null
    /**
     * Returned by both the status check and the credentials call, so the Ethernet test flips it to
     * get a non-wired answer.
     */
    private var connection: Camera.Connection = Camera.Connection.Ethernet

    /** The camera's network as the server would answer; calls are recorded. */
    private val repository = object : CameraNetworkRepository {
        // The call is logged before the failure is thrown, so a failing call still shows up in
        // calls.
        private fun <T> answer(call: String, result: T): T {
            calls += call
            failure?.let { throw it }
            return result
        }

        override suspend fun deleteCameraConnection(idSession: String, cameraId: String) =
            answer("deleteCameraConnection[$idSession, $cameraId]", Unit)

        override suspend fun getCameraConnectionStatus(cameraId: String, idSession: String) =
            answer("getCameraConnectionStatus[$cameraId, $idSession]", connection)

        // Given unordered: b and a share signal 80 and c has 40, so the expected order a, b, c
        // proves signal descending, then name ascending.
        override suspend fun getWifiListByCameraId(idSession: String, cameraId: String) =
            answer("getWifiListByCameraId[$idSession, $cameraId]",
                listOf(CameraWifi("b", 80), CameraWifi("c", 40), CameraWifi("a", 80)))

        override suspend fun setWifiCredentials(ssid: String, password: String, cameraId: String, idSession: String) =
            answer("setWifiCredentials[$ssid, $password, $cameraId, $idSession]", connection)
    }

    /**
     * A business-level error with no third value; only its key differs between cases.
     */
    private fun error(key: WsError.Key) = WsError(WsError.Level.BUSINESS, key, null)

    /**
     * Every screen reads camera id cam1; extra pairs such as the SSID are spread after it into the
     * same map.
     */
    private fun handle(vararg args: Pair<String, String>) = SavedStateHandle(mapOf("cameraId" to "cam1", *args))

    @Test
    fun wifiListIsSortedAndAnExpiredSessionStopsTheScan() {
        val listed = WifiListConfigurationViewModel(handle(), GetCameraWifiListUseCase("session", repository))
        val state = awaitValue({ listed.uiState.value }) { it !is ScanState.ScanLoading }
        assertEquals(ScanState.ScanSuccess(listOf(CameraWifi("a", 80), CameraWifi("b", 80), CameraWifi("c", 40))), state)
        assertEquals("getWifiListByCameraId[session, cam1]", calls.single())

        // From here on the scan call throws, so a new view model is built to scan again.
        failure = error(WsError.Key.SESSION_EXPIREE)
        val expired = WifiListConfigurationViewModel(handle(), GetCameraWifiListUseCase("session", repository))
        assertEquals(ScanState.SessionExpired(failure as WsError),
            awaitValue({ expired.uiState.value }) { it !is ScanState.ScanLoading })

        failure = error(WsError.Key.ERREUR)
        val failed = WifiListConfigurationViewModel(handle(), GetCameraWifiListUseCase("session", repository))
        // A non-session error is expected to end as a successful scan with no networks, not as an
        // error state.
        assertEquals(ScanState.ScanSuccess(emptyList()), awaitValue({ failed.uiState.value }) { it !is ScanState.ScanLoading })
    }

    @Test
    fun passwordStepTellsAnUnsupportedNetworkFromOtherFailures() = runBlocking {
        // The SSID Home and camera cam1 come from the saved state, and the session string comes
        // from the use case arguments.
        val viewModel = WifiPasswordConfigurationViewModel(handle("ssid" to "Home"), CameraNetworkArgs("session", repository))
        viewModel.onPasswordValueChange("secret")
        // No looper is run here, so the state must already be set when submitCredentials returns
        // inside runBlocking.
        viewModel.submitCredentials()
        assertEquals(PasswordState.Success, viewModel.uiState.value)
        assertEquals("setWifiCredentials[Home, secret, cam1, session]", calls.single())

        // Only this WEP key marks the network as unauthorized; the next two cases show that a
        // session expiry becomes a full Error and any other key an embedded error without that
        // flag.
        failure = error(WsError.Key.ERREUR_UNAUTHORIZED_PASSWORD_WEP)
        viewModel.submitCredentials()
        assertEquals(PasswordState.EmbeddedError(isUnAuthorizedNetwork = true), viewModel.uiState.value)

        failure = error(WsError.Key.SESSION_EXPIREE)
        viewModel.submitCredentials()
        assertEquals(PasswordState.Error(failure as WsError), viewModel.uiState.value)

        failure = error(WsError.Key.ERREUR)
        viewModel.submitCredentials()
        assertEquals(PasswordState.EmbeddedError(isUnAuthorizedNetwork = false), viewModel.uiState.value)
    }

    @Test
    fun ethernetCheckSucceedsOnlyForAWiredConnection() {
        val viewModel = NetworkConfigurationViewModel(handle(), CameraNetworkParams("session", repository))
        viewModel.checkNetworkConnection()
        // EthernetConfig is the state before the check finishes; an Ethernet connection must end
        // in NetworkSuccess.
        assertEquals(NetworkState2.NetworkSuccess, awaitValue({ viewModel.state.value }) { it != NetworkState2.EthernetConfig })
        assertEquals("getCameraConnectionStatus[cam1, session]", calls.single())

        // Any other connection, here NotConfigured, is expected to end in TryAgain.
        connection = Camera.Connection.NotConfigured
        val notWired = NetworkConfigurationViewModel(handle(), CameraNetworkParams("session", repository))
        notWired.checkNetworkConnection()
        assertEquals(NetworkState2.TryAgain, awaitValue({ notWired.state.value }) { it != NetworkState2.EthernetConfig })
    }

    /** Runs the main looper (and the delays on it) until the condition holds. */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // 200 rounds of 100 ms allow up to 20 seconds of looper time for delayed posts.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val value = read()
            if (done(value)) return value
        }
        // The last value is returned instead of failing, so the caller's assertEquals shows which
        // state was reached.
        return read()
    }
}
