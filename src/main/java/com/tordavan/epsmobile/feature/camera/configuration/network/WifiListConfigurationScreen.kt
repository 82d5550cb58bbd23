/*
 * Shows the camera's scanned Wi-Fi networks and lets the user pick one to configure.
 * WifiListConfigurationRoute reads the view model's scan state and hands it to the stateless
 * WifiListConfigurationScreen. That screen draws a header, then a list, a loading indicator or a
 * session-expired error depending on the state, and always a Cancel button. WifiList turns each
 * CameraWifi into a WifiItem with a signal-quality bucket and adds one extra row for a network not
 * in the list. A tap on any row reports that row's SSID, or null for the extra row, through the
 * same callback.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.FlatCard
import com.tordavan.epsmobile.core.ui.component.LoadingScreen
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.theme.extendedColors
import com.tordavan.epsmobile.feature.camera.live.model.CameraWifiQuality
import com.tordavan.protection24.R
import app.camera.CameraWifi

@Composable
internal fun WifiListConfigurationRoute(
    model: WifiListConfigurationViewModel = hiltViewModel(),
    navBack: () -> Unit,
    openWifiPassword: (String?) -> Unit,
    showError: @Composable (
        err: WsError,
        onDismissError: () -> Unit
    ) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and the
    // by delegate yields the latest ScanState so each new state recomposes the screen.
    val scanState by model.uiState.collectAsStateWithLifecycle()
    // openWifiPassword becomes the row click handler, so the next screen receives either a scanned
    // SSID or null for the extra row.
    WifiListConfigurationScreen(scanState, navBack, openWifiPassword, showError)
}

@Composable
fun WifiListConfigurationScreen(
    uiState: ScanState,
    navBack: () -> Unit,
    onWifiItemClick: (String?) -> Unit,
    showError: @Composable (
        err: WsError,
        onDismissError: () -> Unit
    ) -> Unit,

    ) {

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.camera_config_network_select_network),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(fontSize = 18.sp)

        )
        Text(
            text = stringResource(R.string.camera_config_network_select_unsupported_wifi),
            modifier = Modifier
                .padding(horizontal = 42.dp)
                .padding(top = 6.dp, bottom = 36.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.error),
        )

        // Any state other than the three handled here falls into the empty else branch, leaving
        // only the header and the Cancel button on screen.
        when (uiState) {
            is ScanState.ScanSuccess -> {
                WifiList(
                    uiState.data, onWifiItemClick
                )
            }

            ScanState.ScanLoading -> {
                LoadingScreen()
            }

            is ScanState.SessionExpired -> {
                // The error mark is placed in the Column above the error screen, since both are
                // emitted in order inside the same branch.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The raw animation loads asynchronously, and composition stays null until
                    // loading finishes.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.error_mark)
                    )

                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.size(70.dp)
                    )
                }

                // The error screen gets the caller's showError renderer for drawing the error, and
                // navBack as its dismiss action, so dismissing the error also leaves this screen.
                OneTimeErrorScreen(
                    error = (uiState as ScanState.SessionExpired).error,
                    onError = showError,
                    onDismiss = navBack,
                )
            }

            else -> {}
        }

        // Bottom section with Cancel button
        MainTextButton(
            onClick = navBack,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            Text(text = "Cancel")
        }
    }
}

@Composable
fun WifiList(
    data: List<CameraWifi>,
    onWifiItemClick: (String?) -> Unit
) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The quality ranges are inclusive and leave no gaps from 1 to 100. For example, 80 gives
        // OPTIMUM, 74 gives GOOD, 25 gives INSUFFICIENT and 1 gives POOR. Zero, negative values
        // and anything above 100 fall to KO.
        items(data, itemContent = { details ->
            WifiItem(
                details.ssid,
                // Signal level mapped to a quality bucket
                when (details.quality) {
                    in 75..100 -> CameraWifiQuality.OPTIMUM
                    in 50..74 -> CameraWifiQuality.GOOD
                    in 25..49 -> CameraWifiQuality.INSUFFICIENT
                    in 1..24 -> CameraWifiQuality.POOR
                    else -> CameraWifiQuality.KO
                },
                details.hasError,
                onWifiItemClick
            )
        })
        // Entry for a network that is not in the list
        item {
            // A null SSID makes WifiItem show the "other network" label with no quality icon, and
            // tapping it calls onWifiItemClick(null).
            WifiItem(null, null, false, onWifiItemClick)
        }
    }
}

@Composable
fun WifiItem(
    ssid: String?,
    quality: CameraWifiQuality?,
    hasError: Boolean,
    onWifiItemClick: (String?) -> Unit,
) {
    // The click lambda captures this row's ssid, so the callback receives exactly the value the
    // row was built with.
    FlatCard(
        onClick = { onWifiItemClick(ssid) }
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Quality is null only for the extra row, so that row is drawn without a signal icon.
            if (quality != null) {
                Icon(
                    imageVector = quality.icon,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp)
                )
            }

            // weight(1f) gives the name the remaining width, keeping the warning icon at the row's
            // end. Long SSIDs are cut to one line with an ellipsis.
            Text(
                text = ssid ?: stringResource(R.string.camera_config_network_select_other),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )

            // hasError comes from the scanned CameraWifi, and the extra row always passes false,
            // so it never shows the warning.
            if (hasError) {
                Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    tint = MaterialTheme.extendedColors.warning
                )
            }
        }
    }
}
