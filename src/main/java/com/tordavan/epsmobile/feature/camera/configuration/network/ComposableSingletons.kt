/*
 * Holds fixed composable lambdas for the camera network configuration screens: the Wi-Fi list,
 * Wi-Fi password, Ethernet detection, and Wi-Fi configuration success and error screens. Each
 * nested object pairs a content lambda, which calls its screen with canned state and empty
 * callbacks, with a surface lambda that wraps that content in a Material Surface. Button label
 * lambdas take a RowScope receiver and render one string resource as Text. Every cross-reference
 * sits inside a lambda body and is read only when that lambda runs, after the object is
 * initialized, so declaration order inside each object does not matter.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.camera.CameraWifi
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.protection24.R
import ethernet.NetworkState
import com.tordavan.epsmobile.feature.camera.configuration.network.PasswordState
import com.tordavan.epsmobile.feature.camera.configuration.network.ScanState

/**
 * Holds no state, and each property is a val, so every read returns the same lambda instance.
 */
object ComposableSingletons {

    // =========================================================================
    // WifiListConfigurationScreen
    // =========================================================================

    object WifiListConfigurationScreenKt {

        /**
         * Ignores both the error and its acknowledgement callback, so the list screen shows
         * nothing for an error and never reports one as handled.
         */
        val wifiListErrorHandlerContent: @Composable (WsError, () -> Unit) -> Unit =
            { _: WsError, _: () -> Unit ->
                // no-op
            }

        /**
         * Renders the list screen only in its ScanSuccess case, with a single network at quality
         * 65; selecting a network or cancelling does nothing.
         */
        val wifiListScreenContent: @Composable () -> Unit =
            {
                WifiListConfigurationScreen(
                    scanState = ScanState.ScanSuccess(
                        wifis = listOf(
                            CameraWifi(ssid = "Network FreeBox", quality = 65),
                        ),
                    ),
                    onCancel = {},
                    onWifiSelected = {},
                    errorHandlerContent = wifiListErrorHandlerContent,
                )
            }

        /**
         * The RowScope receiver fits a button's content slot; the text comes from R.string.cancel
         * through stringResource, so it follows the current locale.
         */
        val cancelButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.cancel))
            }

        /**
         * Wraps the list content in a Surface so it draws with the theme's surface and content
         * colors.
         */
        val wifiListScreenSurface: @Composable () -> Unit =
            {
                Surface(content = wifiListScreenContent)
            }
    }

    // =========================================================================
    // WifiPasswordConfigurationScreen
    // =========================================================================

    object WifiPasswordConfigurationScreenKt {

        /**
         * Discards the error and its callback, like the list screen's handler;
         * passwordScreenContent passes it in as errorHandlerContent.
         */
        val passwordErrorHandlerContent: @Composable (WsError, () -> Unit) -> Unit =
            { _: WsError, _: () -> Unit ->
                // no-op
            }

        val ssidLabel: @Composable () -> Unit =
            {
                Text(text = stringResource(R.string.camera_config_network_connect_wifi_ssid_label))
            }

        val passwordLabel: @Composable () -> Unit =
            {
                Text(text = stringResource(R.string.camera_config_network_connect_wifi_password_label))
            }

        val backButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.back))
            }

        val nextButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.ihm_global_suivant))
            }

        /**
         * Renders the password screen in PasswordState.Idle with the password shown and both
         * inputs marked valid. Every callback is empty, so typing, toggling visibility or
         * navigating changes nothing.
         */
        val passwordScreenContent: @Composable () -> Unit =
            {
                WifiPasswordConfigurationScreen(
                    state = PasswordState.Idle,
                    isPasswordVisible = true,
                    ssid = "",
                    password = "",
                    isPasswordValid = true,
                    isSsidValid = true,
                    onPasswordChanged = {},
                    onSsidChanged = {},
                    onPasswordVisibilityToggled = {},
                    onNextClicked = {},
                    onBackClicked = {},
                    onErrorHandled = {},
                    errorHandlerContent = passwordErrorHandlerContent,
                )
            }

        val passwordScreenSurface: @Composable () -> Unit =
            {
                Surface(content = passwordScreenContent)
            }
    }

    // =========================================================================
    // EthernetDetectionScreen
    // =========================================================================

    object EthernetDetectionScreenKt {

        /**
         * One of three cancel labels in this object; all of them render R.string.cancel.
         */
        val cancelButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.cancel))
            }

        val continueButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.global_continue))
            }

        val cancelButtonLabelAlt: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.cancel))
            }

        val cancelButtonLabelOther: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.cancel))
            }

        val retryButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.ihm_global_reessayer))
            }

        val stayEthernetButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.camera_config_network_stay_ethernet))
            }

        val configureWifiButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.camera_config_network_configure_wifi))
            }

        /**
         * Shows the Ethernet detection screen only in NetworkState.EthernetConfig; the stay-wired,
         * configure-Wi-Fi and back callbacks are empty.
         */
        val ethernetDetectionScreenContent: @Composable () -> Unit =
            {
                ethernetDetectionScreen(
                    state = NetworkState.EthernetConfig,
                    onStayWiredClicked = {},
                    onConfigureWifiClicked = {},
                    onBackClicked = {},
                )
            }

        /**
         * Surface wrapper for the Ethernet detection content, read when this lambda runs.
         */
        val ethernetDetectionScreenSurface: @Composable () -> Unit =
            {
                Surface(content = ethernetDetectionScreenContent)
            }
    }

    // =========================================================================
    // WifiConfigurationSuccessScreen
    // =========================================================================

    object WifiConfigurationSuccessScreenKt {

        /**
         * Label text read from R.string.ihm_global_terminer.
         */
        val doneButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.ihm_global_terminer))
            }

        /**
         * The success screen takes only onDoneClicked, here empty, so this renders it with nothing
         * to vary.
         */
        val wifiConfigurationSuccessScreenContent: @Composable () -> Unit =
            {
                WifiConfigurationSuccessScreen(
                    onDoneClicked = {},
                )
            }

        val wifiConfigurationSuccessScreenSurface: @Composable () -> Unit =
            {
                Surface(content = wifiConfigurationSuccessScreenContent)
            }
    }

    // =========================================================================
    // WifiConfigurationErrorScreen
    // =========================================================================

    object WifiConfigurationErrorScreenKt {

        /**
         * Label text read from R.string.i_understand.
         */
        val understandButtonLabel: @Composable RowScope.() -> Unit =
            {
                Text(text = stringResource(R.string.i_understand))
            }

        /**
         * Passes sdCardMissing = true, so only the screen's SD-card-missing variant is rendered;
         * the false case cannot be reached through this lambda.
         */
        val wifiConfigurationErrorScreenContent: @Composable () -> Unit =
            {
                WifiConfigurationErrorScreen(
                    sdCardMissing = true,
                    onDoneClicked = {},
                )
            }

        /**
         * Surface wrapper for the error content; like the other surface lambdas, it reads its
         * content property only when it runs.
         */
        val wifiConfigurationErrorScreenSurface: @Composable () -> Unit =
            {
                Surface(content = wifiConfigurationErrorScreenContent)
            }
    }
}
