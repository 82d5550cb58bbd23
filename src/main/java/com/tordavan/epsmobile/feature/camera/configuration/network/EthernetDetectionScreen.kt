/*
 * Walks the user through checking a camera's Ethernet link before going on to Wi-Fi setup, inside
 * a bottom sheet. EthernetDetectionRoute collects the view model's state and hands it to
 * EthernetDetectionScreen, which draws a fixed title and then one sub-screen picked by the current
 * NetworkState2 value. The first Next tap and every Try again tap both call the view model's
 * checkNetworkConnection. Each later state change flows back through the collected state and swaps
 * the sub-screen. Only the success screen's Next leaves the flow, by calling openWifiConfig with
 * the camera id.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tordavan.epsmobile.core.ui.component.EthernetIcon
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.component.NetworkState
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.protection24.R

/**
 * Shown while the check runs, with only Cancel on offer, so this screen is left only when the view
 * model emits a new state or the sheet is hidden.
 */
@Composable
fun CheckingNetworkConnectionScreen(hideBottomSheet: () -> Unit) {
    EthernetIcon(
        Modifier.padding(top = 48.dp),
        128.dp,
        NetworkState.LOADING,
        LocalExtendedColors.current.icon
    )
    Text(
        text = stringResource(R.string.camera_config_network_setup_loading_subtitle),
        modifier = Modifier
            .padding(horizontal = 42.dp)
            .padding(top = 16.dp, bottom = 56.dp)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
    // The bottom padding of 16.dp here, and the 16.dp under each last button below, keeps the
    // final button clear of the sheet edge.
    MainTextButton(hideBottomSheet, Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Text(stringResource(R.string.cancel))
    }
}

/**
 * Reached once the view model reports NetworkSuccess; Next calls openWifiConfig, which the route
 * has already bound to the camera id.
 */
@Composable
fun ConfigurationNetworkSuccessScreen(
    hideBottomSheet: () -> Unit,
    openWifiConfig: () -> Unit
) {
    EthernetIcon(
        Modifier.padding(top = 48.dp),
        128.dp,
        NetworkState.SUCCESS,
        LocalExtendedColors.current.icon
    )
    Text(
        text = stringResource(R.string.camera_config_network_ethernet_detected),
        modifier = Modifier
            .padding(horizontal = 42.dp)
            .padding(top = 16.dp, bottom = 48.dp)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
    MainTextButton(hideBottomSheet, Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        Text(stringResource(R.string.cancel))
    }
    MainButton(openWifiConfig, Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Text(stringResource(R.string.next))
    }
}

@Composable
fun EthernetDetectionRoute(
    hideBottomSheet: () -> Unit,
    openWifiConfig: (String) -> Unit,
    viewModel: NetworkConfigurationViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes the screen below.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The Wi-Fi lambda reads viewModel.cameraId when Next is tapped, not when this composes, so it
    // passes the id current at that moment.
    EthernetDetectionScreen(
        uiState = uiState,
        hideBottomSheet = hideBottomSheet,
        openWifiConfig = { openWifiConfig(viewModel.cameraId) },
        startEthernetConfig = viewModel::checkNetworkConnection
    )
}

/**
 * Holds no state of its own: it takes the state and callbacks as plain parameters, which lets it
 * be shown with any state value and fake lambdas.
 */
@Composable
fun EthernetDetectionScreen(
    uiState: NetworkState2,
    hideBottomSheet: () -> Unit,
    openWifiConfig: () -> Unit,
    startEthernetConfig: () -> Unit
) {
    // The sub-screens emit their icon, text and buttons with no layout of their own, so they stack
    // vertically only because they are called inside this Column.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(R.string.camera_config_network_setup_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(fontSize = 18.sp)
        )
        // Four states map to sub-screens; for any other NetworkState2 value the branch draws
        // nothing, leaving just the title.
        when (uiState) {
            NetworkState2.EthernetConfig ->
                EthernetNetworkConfigurationScreen(hideBottomSheet, startEthernetConfig)
            NetworkState2.CheckingNetwork ->
                CheckingNetworkConnectionScreen(hideBottomSheet)
            NetworkState2.TryAgain ->
                TryAgainConfigurationNetworkScreen(hideBottomSheet, startEthernetConfig)
            NetworkState2.NetworkSuccess ->
                ConfigurationNetworkSuccessScreen(hideBottomSheet, openWifiConfig)
            else -> {}
        }
    }
}

/**
 * First screen of the flow; Next starts the Ethernet check instead of moving to Wi-Fi.
 */
@Composable
fun EthernetNetworkConfigurationScreen(hideBottomSheet: () -> Unit, startEthernetConfig: () -> Unit) {
    // No NetworkState is passed here, so the icon uses whatever default EthernetIcon declares for
    // that parameter.
    EthernetIcon(
        Modifier.padding(top = 48.dp, bottom = 16.dp),
        128.dp,
        tint = LocalExtendedColors.current.icon
    )
    Text(
        text = stringResource(R.string.camera_config_network_setup_subtitle),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle1
    )
    MainTextButton(hideBottomSheet, Modifier.fillMaxWidth().padding(top = 48.dp, bottom = 8.dp)) {
        Text(stringResource(R.string.cancel))
    }
    MainButton(startEthernetConfig, Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Text(stringResource(R.string.next))
    }
}

/**
 * Shown when the check fails; tryAgain is the same startEthernetConfig callback, so a retry goes
 * back through CheckingNetwork like the first attempt.
 */
@Composable
fun TryAgainConfigurationNetworkScreen(hideBottomSheet: () -> Unit, tryAgain: () -> Unit) {
    EthernetIcon(
        Modifier.padding(top = 48.dp),
        128.dp,
        NetworkState.ERROR,
        LocalExtendedColors.current.icon
    )
    Text(
        text = stringResource(R.string.camera_config_network_ethernet_not_detected),
        modifier = Modifier
            .padding(horizontal = 42.dp)
            .padding(top = 16.dp, bottom = 48.dp)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
    MainTextButton(hideBottomSheet, Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        Text(stringResource(R.string.cancel))
    }
    MainButton(tryAgain, Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Text(stringResource(R.string.try_again))
    }
}
