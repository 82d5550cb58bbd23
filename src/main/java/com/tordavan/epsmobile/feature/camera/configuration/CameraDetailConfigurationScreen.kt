/*
 * Builds the camera configuration screen in Compose. The route collects the view model's flows,
 * then hands their values and callbacks to a stateless screen. That screen chooses a loader, an
 * error dialog or the content from the load state. It then draws the separate update (stop) state
 * on top of that. The content stacks several sections: a network setup prompt, an SD card enable
 * prompt, the name field, local recording, image settings and the network card. Bottom sheets and
 * navigation go back up through lambdas that take the camera id. Dropdown, dialog and error
 * visibility are kept in local remembered state.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbar.AppBarState
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.Camera.SdCard.State.DISABLED_OUTDATED_FIRMWARE
import com.tordavan.epsmobile.core.model.camera.Camera.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED
import com.tordavan.epsmobile.core.model.camera.Camera.SdCard.State.DISABLED_SDCARD_TOO_SMALL
import com.tordavan.epsmobile.core.model.camera.Camera.SdCard.State.ENABLED
import com.tordavan.epsmobile.core.ui.component.EthernetIcon
import com.tordavan.epsmobile.core.ui.component.FlatCard
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.component.LinearProgressIndicator
import com.tordavan.epsmobile.core.ui.component.LoaderItem
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.component.NetworkState
import com.tordavan.epsmobile.core.ui.component.SwitchCard
import com.tordavan.epsmobile.core.ui.component.homirisOutlinedTextField
import com.tordavan.epsmobile.core.ui.theme.AppShapes
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.utils.getResolutionLabel
import com.tordavan.protection24.R
import java.text.StringCharacterIterator
import kotlin.math.roundToInt

@Composable
fun CameraDetailConfigurationRoute(
    showError: @Composable (error: WsError, onError: () -> Unit) -> Unit,
    navigateToCameraMonitoringPosition: (cameraId: String) -> Unit,
    setupAppBar: (state: AppBarState) -> Unit,
    showNetworkConfigurationBottomSheet: (cameraId: String, networkTypeCable: Boolean) -> Unit,
    showFormatSdCardBottomSheet: (cameraId: String) -> Unit,
    showRecordingSetupBottomSheet: (cameraId: String) -> Unit,
    viewModel: CameraDetailConfigurationViewModel = hiltViewModel(),
) {
    // Each flow is collected with the lifecycle, so collection pauses while the screen is below
    // the started state. The last collected value is still used for drawing.
    val getCameraUiState by viewModel.cameraUiState.collectAsStateWithLifecycle()
    val updateCameraUiState by viewModel.stopState.collectAsStateWithLifecycle()
    val cameraName by viewModel.nameFlow.collectAsStateWithLifecycle()
    val errorCameraLabel by viewModel.cameraNameErrorLabel.collectAsStateWithLifecycle()
    // This flow needs an explicit initial value of false, so the SD card sections stay hidden
    // until deleteEnabledFlow emits its first value.
    val showLocalRecordingSdCard by viewModel.deleteEnabledFlow.collectAsStateWithLifecycle(initialValue = false)
    // Every camera-bound callback goes through loadedCamera. It therefore does nothing unless the
    // load state captured in this composition is Success when the callback runs. Name edits and
    // recording toggles go straight to the view model.
    CameraDetailConfigurationScreen(
        onCameraNameChange = viewModel::setName,
        updateCameraName = { loadedCamera(getCameraUiState)?.let(viewModel::updateCameraName) },
        updateCameraRecording = viewModel::updateCameraRecording,
        showNetworkConfigurationBottomSheet = showNetworkConfigurationBottomSheet,
        showFormatSdCardBottomSheet = showFormatSdCardBottomSheet,
        showRecordingSetupBottomSheet = showRecordingSetupBottomSheet,
        updateCameraAnimalMode = { enabled -> loadedCamera(getCameraUiState)?.let { viewModel.updateCameraAnimalMode(it, enabled) } },
        updateCameraImageFlipped = { flipped -> loadedCamera(getCameraUiState)?.let { viewModel.updateCameraImageFlipped(it, flipped) } },
        updateCameraResolution = { resolution -> loadedCamera(getCameraUiState)?.let { viewModel.updateCameraResolution(it, resolution) } },
        navigateToCameraMonitoringPosition = navigateToCameraMonitoringPosition,
        deleteConnection = viewModel::deleteConnection,
        setupAppBar = setupAppBar,
        onError = showError,
        getCameraUiState = getCameraUiState,
        updateCameraUiState = updateCameraUiState,
        showLocalRecordingSdCard = showLocalRecordingSdCard,
        cameraName = cameraName,
        errorCameraLabel = errorCameraLabel,
    )
}

@Composable
fun CameraDetailConfigurationScreen(
    onCameraNameChange: (String) -> Unit,
    updateCameraName: () -> Unit,
    updateCameraRecording: (Boolean) -> Unit,
    showNetworkConfigurationBottomSheet: (cameraId: String, cableConnectionType: Boolean) -> Unit,
    showFormatSdCardBottomSheet: (cameraId: String) -> Unit,
    showRecordingSetupBottomSheet: (cameraId: String) -> Unit,
    updateCameraAnimalMode: (Boolean) -> Unit,
    updateCameraImageFlipped: (Boolean) -> Unit,
    updateCameraResolution: (Camera.Resolution) -> Unit,
    navigateToCameraMonitoringPosition: (cameraId: String) -> Unit,
    deleteConnection: () -> Unit,
    setupAppBar: (state: AppBarState) -> Unit,
    onError: @Composable (error: WsError, onError: () -> Unit) -> Unit,
    getCameraUiState: CameraLoadState,
    updateCameraUiState: StopState,
    showLocalRecordingSdCard: Boolean,
    cameraName: String,
    errorCameraLabel: String?,
) {
    // This call runs on every composition of this function, not inside an effect. It first sets
    // the generic title, and the Success branch below overwrites it in the same pass.
    setupAppBar(
        AppBarState(
            title = stringResource(R.string.ihm_video_surveillance)
        )
    )

    // The Box stacks both when blocks in one centered layer. A loader or error from an update is
    // drawn over the loaded content rather than replacing it.
    Box(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        when (getCameraUiState) {
            // Idle draws nothing, so the area stays empty until loading starts.
            CameraLoadState.Idle -> Unit

            CameraLoadState.Loading -> LoaderItem()

            is CameraLoadState.Error -> ErrorScreen(
                error = getCameraUiState.error,
                onError = onError
            )

            is CameraLoadState.Success -> {
                val camera = getCameraUiState.camera
                // This second title call comes after the generic one, so the camera label wins
                // while the camera is loaded.
                setupAppBar(AppBarState(title = camera.label))
                CameraDetailConfigurationContent(
                    onCameraNameChange = onCameraNameChange,
                    updateCameraRecording = updateCameraRecording,
                    updateCameraAnimalMode = updateCameraAnimalMode,
                    updateCameraImageFlipped = updateCameraImageFlipped,
                    updateCameraResolution = updateCameraResolution,
                    navigateToCameraMonitoringPosition = navigateToCameraMonitoringPosition,
                    updateCameraName = updateCameraName,
                    deleteConnection = deleteConnection,
                    showNetworkConfigurationBottomSheet = showNetworkConfigurationBottomSheet,
                    showFormatSdCardBottomSheet = showFormatSdCardBottomSheet,
                    showRecordingSetupBottomSheet = showRecordingSetupBottomSheet,
                    showLocalRecordingSdCard = showLocalRecordingSdCard,
                    camera = camera,
                    cameraName = cameraName,
                    errorCameraLabel = errorCameraLabel,
                )
            }
        }

        // This block does not depend on the load state. Idle and Success draw nothing, so an
        // update is visible here only while it is loading or after it fails.
        when (updateCameraUiState) {
            StopState.Idle -> Unit
            // The update loader is centered over the content, because the Box is center-aligned.
            StopState.Loading -> LoaderItem()
            is StopState.Error -> ErrorScreen(
                error = updateCameraUiState.error,
                onError = onError
            )

            StopState.Success -> Unit
        }
    }
}

@Composable
fun CameraDetailConfigurationContent(
    onCameraNameChange: (String) -> Unit,
    updateCameraRecording: (Boolean) -> Unit,
    updateCameraAnimalMode: (Boolean) -> Unit,
    updateCameraImageFlipped: (Boolean) -> Unit,
    updateCameraResolution: (Camera.Resolution) -> Unit,
    navigateToCameraMonitoringPosition: (cameraId: String) -> Unit,
    updateCameraName: () -> Unit,
    deleteConnection: () -> Unit,
    showNetworkConfigurationBottomSheet: (cameraId: String, cableConnectionType: Boolean) -> Unit,
    showFormatSdCardBottomSheet: (cameraId: String) -> Unit,
    showRecordingSetupBottomSheet: (cameraId: String) -> Unit,
    showLocalRecordingSdCard: Boolean,
    camera: Camera,
    cameraName: String,
    errorCameraLabel: String?,
) {
    // The tap handler and the IME Done action share this focus manager. Both paths clear focus and
    // then commit the name, in that order.
    val focusManager = LocalFocusManager.current
    // A null connection also counts as configured, because null is not a NotConfigured. Only an
    // explicit NotConfigured shows the setup prompt and disables the name and image controls.
    val isConnectionConfigured = camera.connection !is Camera.Connection.NotConfigured

    Column(
        modifier = Modifier.pointerInput(Unit) {
            // Tapping the column clears focus and calls updateCameraName, so leaving the field by
            // tapping outside commits the name just like Done. This happens on every such tap,
            // whether or not the name changed.
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                    updateCameraName()
                }
            )
        }
    ) {
        when (isConnectionConfigured) {
            // An unconfigured connection shows the setup prompt. Its button opens the network
            // sheet with the cable flag set to true.
            false -> ConnectionConfigurationContent(
                showNetworkConfigurationBottomSheet = {
                    showNetworkConfigurationBottomSheet(
                        camera.id,
                        true,
                    )
                }
            )

            true -> Unit
        }

        // With no SD card, this whole block is skipped and no enable prompt appears.
        camera.sdCard?.apply {
            when {
                // The enable prompt needs the SD card flag to be on. The card must also be not
                // correctly formatted, or be in one of the three disabled states. For example, a
                // correctly formatted card in ENABLED state shows nothing here.
                showLocalRecordingSdCard && (!isCorrectlyFormatted || state in arrayOf(
                    DISABLED_OUTDATED_FIRMWARE,
                    DISABLED_SDCARD_NOT_FORMATTED,
                    DISABLED_SDCARD_TOO_SMALL
                )) -> {
                    Column(modifier = Modifier.padding(vertical = 16.dp)) {
                        Text(
                            text = stringResource(R.string.camera_config_sdcard_enable_storage_desc),
                            style = MaterialTheme.typography.subtitle2
                        )
                        // The button opens the recording setup sheet for this camera. It stays
                        // disabled for DISABLED_SDCARD_TOO_SMALL, where the error line below is
                        // shown instead.
                        MainButton(
                            onClick = { showRecordingSetupBottomSheet(camera.id) },
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth(),
                            enabled = state != DISABLED_SDCARD_TOO_SMALL
                        ) {
                            Text(text = stringResource(R.string.camera_config_sdcard_enable_storage))
                        }

                        // Only the too-small state gets an error line. The other disabled states
                        // show just the description and the enabled button.
                        if (state == DISABLED_SDCARD_TOO_SMALL) {
                            Text(
                                text = stringResource(R.string.camera_config_sdcard_too_small),
                                modifier = Modifier.padding(top = 4.dp),
                                color = MaterialTheme.colors.error,
                                style = MaterialTheme.typography.subtitle2
                            )
                        }
                    }
                }

                else -> Unit
            }
        }

        // The name is editable only when the connection is configured. A non-null errorCameraLabel
        // switches the field into its error style and shows that label.
        CameraNameContent(
            name = cameraName,
            isEnable = isConnectionConfigured,
            errorCameraLabel = errorCameraLabel,
            onHideKeyboard = {
                focusManager.clearFocus()
                updateCameraName()
            },
            onCameraNameChange = onCameraNameChange,
        )

        // When the SD card flag is off, the whole local recording section is hidden.
        when (showLocalRecordingSdCard) {
            true -> {
                // Without an SD card, the state is null and does not equal ENABLED, so isEnabled
                // is false. The 0 and 0.0 storage defaults then never reach the memory indicator,
                // which is drawn only when enabled. The motion detection switch is checked only if
                // the card is correctly formatted, private mode is off and auto recording is on.
                CameraLocalRecordingContent(
                    isEnabled = isConnectionConfigured && camera.sdCard?.state == ENABLED,
                    totalStorage = camera.sdCard?.totalStorage ?: 0,
                    availableStoragePercent = camera.sdCard?.availableStoragePercent ?: 0.0,
                    isLocalRecordingInSdCard = camera.isSdCardUsable(),
                    isLocalRecordingInMotionDetection = camera.sdCard?.let { sdCard ->
                        sdCard.isCorrectlyFormatted && !sdCard.privateModeEnabled && sdCard.autoRecordingEnabled
                    } ?: false,
                    toggleMoveDetectionRecording = updateCameraRecording,
                    onSdCardClicked = { showFormatSdCardBottomSheet(camera.id) },
                )
            }

            else -> Unit
        }

        // The image section appears if at least one of these four settings exists. Inside it, each
        // control is drawn only when its own value is present.
        if (camera.isAnimalModeEnabled != null
            || camera.isImageFlipped != null
            || camera.resolution != null
            || camera.canChangeMonitoringPosition
        ) {
            CameraImageConfigContent(
                cameraId = camera.id,
                isEnabled = isConnectionConfigured,
                isAnimalModeEnabled = camera.isAnimalModeEnabled,
                isImageFlipped = camera.isImageFlipped,
                canChangeDefaultMonitoringPosition = camera.canChangeMonitoringPosition,
                resolutionOption = camera.resolution,
                toggleAnimalMode = updateCameraAnimalMode,
                toggleImageFlipped = updateCameraImageFlipped,
                onCameraResolutionChange = updateCameraResolution,
                navigateToCameraMonitoringPosition = navigateToCameraMonitoringPosition
            )
        }

        // Only cameras that allow connection configuration get the network card, whatever their
        // current connection.
        if (camera.canConfigureConnection) {
            val isWifiConnection = camera.connection is Camera.Connection.Wifi
            // Wi-Fi counts as connected only when quality is above zero. For example, quality 0
            // gives the WifiOff icon in the error color and the "ko" text. Ethernet always counts
            // as connected, while NotConfigured and null never do.
            val isCameraConnected = when (val connection = camera.connection) {
                is Camera.Connection.Wifi -> connection.quality > 0
                is Camera.Connection.Ethernet -> true
                is Camera.Connection.NotConfigured, null -> false
            }

            // The sheet receives the negation of isWifiConnection as its cable flag. A Wi-Fi
            // camera opens it with false; Ethernet, NotConfigured or null open it with true.
            NetworkConnectionContent(
                isWifiConnection = isWifiConnection,
                isConnected = isCameraConnected,
                wifiSsid = (camera.connection as? Camera.Connection.Wifi)?.wifiSsid,
                deleteConnection = deleteConnection,
                showNetworkConfigurationBottomSheet = {
                    showNetworkConfigurationBottomSheet(
                        camera.id,
                        !isWifiConnection,
                    )
                },
            )
        }
    }
}

@Composable
fun NetworkConnectionContent(
    isWifiConnection: Boolean,
    isConnected: Boolean,
    wifiSsid: String?,
    deleteConnection: () -> Unit,
    showNetworkConfigurationBottomSheet: () -> Unit,
) {
    // The title and the widget are emitted into the caller's Column, so they stack under the
    // previous section.
    Text(
        text = stringResource(R.string.camera_config_network_section_title),
        modifier = Modifier.padding(top = 16.dp),
        color = LocalExtendedColors.current.title,
        style = MaterialTheme.typography.subtitle1
    )
    NetworkWidget(
        modifier = Modifier.padding(top = 16.dp),
        isWifiConnection = isWifiConnection,
        isConnected = isConnected,
        wifiSsid = wifiSsid,
        deleteConnection = deleteConnection,
        showNetworkConfigurationBottomSheet = showNetworkConfigurationBottomSheet,
    )
}

@Composable
fun CameraNameContent(
    name: String,
    isEnable: Boolean,
    errorCameraLabel: String?,
    onHideKeyboard: () -> Unit,
    onCameraNameChange: (String) -> Unit,
) {
    Text(
        text = stringResource(R.string.camera),
        modifier = Modifier.padding(bottom = 16.dp),
        color = LocalExtendedColors.current.title,
        style = MaterialTheme.typography.subtitle1
    )
    // Each keystroke only goes to onCameraNameChange. The name is committed through onHideKeyboard
    // when the keyboard's Done action fires.
    homirisOutlinedTextField(
        value = name,
        onValueChange = onCameraNameChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = isEnable,
        label = { Text(text = stringResource(R.string.camera_config_name)) },
        isError = errorCameraLabel != null,
        errorMessage = errorCameraLabel,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onHideKeyboard() }),
        singleLine = true
    )
}

@Composable
fun NetworkWidget(
    modifier: Modifier = Modifier,
    isWifiConnection: Boolean,
    isConnected: Boolean,
    wifiSsid: String? = null,
    deleteConnection: () -> Unit,
    showNetworkConfigurationBottomSheet: () -> Unit,
) {
    // Dialog visibility is local to this widget and survives recomposition. Only the non-Wi-Fi
    // button sets it, and either dialog button clears it.
    var showDeleteConfirmDialog by remember { mutableStateOf(false) }

    FlatCard(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Wi-Fi shows a Wifi or WifiOff icon, with its tint chosen by connection state.
                // Any other connection shows the Ethernet icon in NONE or ERROR state, with a
                // fixed tint.
                when {
                    isWifiConnection -> {
                        Icon(
                            imageVector = if (isConnected) Icons.Filled.Wifi else Icons.Filled.WifiOff,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = if (isConnected) {
                                LocalExtendedColors.current.icon
                            } else {
                                MaterialTheme.colors.error
                            }
                        )
                    }

                    else -> {
                        EthernetIcon(
                            size = 48.dp,
                            state = if (isConnected) {
                                NetworkState.NONE
                            } else {
                                NetworkState.ERROR
                            },
                            tint = LocalExtendedColors.current.icon
                        )
                    }
                }
                // This is a three-way choice. Connected Wi-Fi gives optimum, any other connected
                // type gives ok, and anything not connected gives ko, whatever its type.
                val connectionStateTextResId = if (isConnected) {
                    if (isWifiConnection) {
                        R.string.camera_config_network_connection_optimum
                    } else {
                        R.string.camera_config_network_connection_ok
                    }
                } else {
                    R.string.camera_config_network_connection_ko
                }

                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(
                        text = when {
                            // A Wi-Fi connection without an SSID shows an empty first line.
                            // Non-Wi-Fi connections show the Ethernet label.
                            isWifiConnection -> wifiSsid ?: ""
                            else -> stringResource(R.string.camera_config_network_ethernet)
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                    Text(
                        text = stringResource(connectionStateTextResId),
                        modifier = Modifier.padding(top = 4.dp),
                        color = LocalContentColor.current.copy(alpha = 0.5f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            Divider(modifier = Modifier.padding(horizontal = 12.dp))

            // For Wi-Fi, the button opens the sheet to change the connection. For anything else,
            // it asks for confirmation before deleting. It is enabled for any Wi-Fi connection,
            // but for other types only when connected, so a disconnected Ethernet link cannot be
            // deleted here.
            MainTextButton(
                onClick = {
                    if (isWifiConnection) {
                        showNetworkConfigurationBottomSheet()
                    } else {
                        showDeleteConfirmDialog = true
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = isWifiConnection || isConnected,
                shape = AppShapes.bottomRounded,
            ) {
                Text(
                    text = stringResource(
                        if (isWifiConnection) {
                            R.string.camera_config_network_modify_connection
                        } else {
                            R.string.camera_config_network_delete_connection
                        }
                    )
                )
            }
        }
    }

    // The confirmation dialog is emitted after the card and only while the flag is set.
    if (showDeleteConfirmDialog) {
        DeleteDialog(
            dismissDialog = { showDeleteConfirmDialog = false },
            onDeleteConfirmed = deleteConnection
        )
    }
}

@Composable
fun ConnectionConfigurationContent(
    showNetworkConfigurationBottomSheet: () -> Unit,
) {
    // This is shown only for an unconfigured connection: a warning, then the network section
    // title, then a button that starts configuration.
    Text(
        text = stringResource(R.string.camera_config_network_not_configured),
        modifier = Modifier.padding(top = 16.dp),
        color = LocalExtendedColors.current.destructiveAction,
        style = MaterialTheme.typography.subtitle2
    )
    Text(
        text = stringResource(R.string.camera_config_network_section_title),
        modifier = Modifier.padding(top = 32.dp),
        color = LocalExtendedColors.current.title,
        style = MaterialTheme.typography.subtitle1
    )
    MainButton(
        onClick = showNetworkConfigurationBottomSheet,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 32.dp),
    ) {
        Text(text = stringResource(R.string.camera_config_network_configure))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CameraImageConfigContent(
    cameraId: String,
    isEnabled: Boolean,
    isAnimalModeEnabled: Boolean?,
    isImageFlipped: Boolean?,
    canChangeDefaultMonitoringPosition: Boolean,
    resolutionOption: Camera.Resolution?,
    toggleAnimalMode: (Boolean) -> Unit,
    toggleImageFlipped: (Boolean) -> Unit,
    onCameraResolutionChange: (Camera.Resolution) -> Unit,
    navigateToCameraMonitoringPosition: (cameraId: String) -> Unit,
) {
    Text(
        text = stringResource(R.string.camera_config_image_section_title),
        modifier = Modifier.padding(top = 16.dp),
        color = LocalExtendedColors.current.title,
        style = MaterialTheme.typography.subtitle1
    )

    // Resolution
    resolutionOption?.run {
        // The context is read here because getResolutionLabel takes a Context rather than reading
        // composition locals itself.
        val context = LocalContext.current
        // Menu open state is local. onExpandedChange flips it only when enabled, so a disabled
        // field never opens the menu.
        var expanded by remember { mutableStateOf(false) }

        // The selection is remembered with the incoming resolution as key, so it is reseeded
        // whenever resolutionOption changes.
        var selectedResolution by remember(this) { mutableStateOf(this) }
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                if (isEnabled) {
                    expanded = !expanded
                }
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .border(1.dp, MaterialTheme.colors.onSurface.copy(alpha = 0.3f), MaterialTheme.shapes.small)
                .clip(MaterialTheme.shapes.small)
                .background(Color.White.copy(alpha = if (isEnabled) LocalContentAlpha.current else 0.493f))
        ) {
            // The read-only field shows the local selection, not resolutionOption. A chosen value
            // therefore appears at once, before any new camera state comes back.
            TextField(
                value = selectedResolution.getResolutionLabel(context),
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = isEnabled,
                readOnly = true,
                label = { Text(text = stringResource(R.string.camera_config_image_resolution)) },
                trailingIcon = {
                    if (isEnabled) {
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // The menu's own dismiss, such as a tap outside it, closes the menu without changing
            // the selection.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(Color.White)
            ) {
                // Every Resolution entry is listed, in declaration order, each with its own label.
                Camera.Resolution.entries.forEach { option ->
                    DropdownMenuItem(
                        onClick = {
                            if (option != selectedResolution) {
                                // The callback fires only for a different option. Picking the
                                // current one again just closes the menu without calling the view
                                // model.
                                onCameraResolutionChange(option)
                            }
                            selectedResolution = option
                            expanded = false
                        }
                    ) {
                        Text(text = option.getResolutionLabel(context))
                    }
                }
            }
        }
    }

    // Animal mode
    isAnimalModeEnabled?.let { enabled ->
        SwitchCard(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.camera_config_image_animal_mode),
            checked = enabled,
            enabled = isEnabled,
            onCheckedChange = toggleAnimalMode
        )
    }

    // Flip Image
    isImageFlipped?.let { enabled ->
        SwitchCard(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.camera_config_image_flip),
            checked = enabled,
            enabled = isEnabled,
            onCheckedChange = toggleImageFlipped
        )
    }

    // monitoring position
    if (canChangeDefaultMonitoringPosition) {
        // When the connection is not configured, the card is disabled and faded. Clicking it
        // navigates to the monitoring position screen with this camera's id.
        FlatCard(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .alpha(if (isEnabled) LocalContentAlpha.current else 0.493f)
                .fillMaxWidth(),
            onClick = { navigateToCameraMonitoringPosition(cameraId) },
            enabled = isEnabled
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.camera_config_image_change_monitoring_position),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.body1
                )
                // The chevron is shown only when the card can be clicked, so a disabled card has
                // no navigation hint.
                if (isEnabled) {
                    Icon(
                        imageVector = Icons.Filled.ChevronRight,
                        contentDescription = null,
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun CameraLocalRecordingContent(
    isEnabled: Boolean,
    totalStorage: Long,
    availableStoragePercent: Double,
    isLocalRecordingInSdCard: Boolean,
    isLocalRecordingInMotionDetection: Boolean,
    toggleMoveDetectionRecording: (Boolean) -> Unit,
    onSdCardClicked: () -> Unit,
) {
    Text(
        text = stringResource(R.string.ihm_marketing_sdcard_title),
        modifier = Modifier.padding(top = 16.dp),
        color = LocalExtendedColors.current.title,
        style = MaterialTheme.typography.subtitle1
    )

    // The card fades when recording is disabled, but its text still shows whether the SD card is
    // usable.
    FlatCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .alpha(if (isEnabled) LocalContentAlpha.current else 0.493f)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = stringResource(R.string.ihm_config_sd),
                style = MaterialTheme.typography.body1
            )
            // The label comes from isSdCardUsable, not from isEnabled. A card can therefore read
            // activated while the section is faded.
            Text(
                text = stringResource(
                    when (isLocalRecordingInSdCard) {
                        true -> R.string.activated
                        false -> R.string.not_activated
                    }
                ),
                modifier = Modifier.padding(top = 4.dp),
                color = LocalContentColor.current.copy(alpha = 0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
    }

    // The switch passes its new checked value to the recording toggle. titleMaxLines set to
    // Int.MAX_VALUE lets long titles wrap without truncation.
    SwitchCard(
        modifier = Modifier.padding(top = 16.dp),
        title = stringResource(R.string.ihm_config_detect_sd),
        titleMaxLines = Int.MAX_VALUE,
        checked = isLocalRecordingInMotionDetection,
        enabled = isEnabled,
        onCheckedChange = toggleMoveDetectionRecording
    )

    // Used percent is the complement of available, rounded. For example, 37.4 available gives 62.6
    // used, which rounds to 63.
    if (isEnabled) {
        MemoryCardIndicator(
            modifier = Modifier.padding(top = 16.dp),
            onActionClicked = onSdCardClicked,
            actionTitle = stringResource(R.string.ihm_format_sd),
            title = stringResource(R.string.ihm_storage_sd),
            totalStorage = totalStorage,
            usedStorageInPercent = (100 - availableStoragePercent).roundToInt()
        )
    }
}

@Composable
fun MemoryCardIndicator(
    modifier: Modifier = Modifier,
    onActionClicked: () -> Unit,
    actionTitle: String,
    title: String,
    totalStorage: Long,
    usedStorageInPercent: Int
) {
    FlatCard(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 6.dp,
            )
        ) {
            Text(text = title, style = MaterialTheme.typography.body1)

            // The indicator receives the rounded integer percent, not a fraction.
            LinearProgressIndicator(
                modifier = Modifier.padding(top = 8.dp),
                value = usedStorageInPercent
            )
            // The plural form is chosen by the used percent. That same percent and the formatted
            // total size are the format arguments; for example, 63 and "32 Go" for 32,000,000,000
            // bytes.
            Text(
                text = pluralStringResource(
                    R.plurals.camera_config_sdcard_used_storage,
                    usedStorageInPercent,
                    usedStorageInPercent,
                    totalStorage.toReadableStorageSize()
                ),
                modifier = Modifier
                    .padding(top = 6.dp)
                    .align(Alignment.End),
                color = Color.Gray,
                style = MaterialTheme.typography.body2
            )

            // The format action needs at least 1 percent used after rounding. For example, 99.6
            // available gives 0.4 used, which rounds to 0 and hides the button.
            if (usedStorageInPercent >= 1) {
                Divider(
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color.LightGray,
                    thickness = 1.dp
                )
                MainTextButton(
                    onClick = onActionClicked,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = actionTitle)
                }
            }
        }
    }
}

@Composable
fun DeleteDialog(
    dismissDialog: () -> Unit,
    onDeleteConfirmed: () -> Unit
) {
    // Dismiss requests are ignored, so the dialog state is cleared only by its two buttons.
    // Confirm hides the dialog first and then runs the delete.
    HomirisAlertDialog(
        onDismissRequest = {},
        confirmButtonAction = {
            dismissDialog()
            onDeleteConfirmed()
        },
        confirmButtonText = stringResource(R.string.ihm_global_confirmer),
        dismissButtonAction = dismissDialog,
        dismissButtonText = stringResource(R.string.cancel),
        title = stringResource(R.string.camera_config_network_confirm_delete_connection_title),
        text = stringResource(R.string.camera_config_network_confirm_delete_connection_text)
    )
}

@Composable
fun ErrorScreen(
    error: WsError,
    onError: @Composable (error: WsError, onError: () -> Unit) -> Unit
) {
    // This flag is remembered without a key. Once dismissed, the dialog stays hidden while this
    // call stays in composition, even if a different error is passed. It shows again only after
    // the Error branch leaves and comes back.
    var displayDialog: Boolean by remember { mutableStateOf(true) }

    if (displayDialog) {
        // The error handler is composed on every pass while the flag is true. It receives a
        // callback that sets the flag to false, which removes the dialog.
        onError(error) { displayDialog = false }
    }
}

// Formats a byte count with decimal prefixes (k, M, G, ...) and the octet unit.
private fun Long.toReadableStorageSize(): String {
    // Magnitudes below 1000, including negatives down to -999, are printed as the raw count with
    // B.
    if (-1000 < this && this < 1000) {
        return "$this B"
    }
    // The iterator starts on the first prefix, k. Each loop pass below moves it one prefix
    // further.
    val iterator = StringCharacterIterator("kMGTPE")
    var bytes = this
    // Divide by 1000 and advance the prefix while the magnitude is at least 999,950. For example,
    // 1,500,000,000 becomes 1,500,000 at M, then 1,500 at G, and stops. Even Long.MAX_VALUE stops
    // at 9,223 on E, the sixth letter, so the iterator never runs past the string.
    while (bytes <= -999_950 || bytes >= 999_950) {
        bytes /= 1000
        iterator.next()
    }
    // The result is divided once more by 1000 as an integer, using the current prefix. For
    // example, 1,500 at G prints as 1 Go, and 5,000 bytes, which skip the loop, print as 5 ko.
    return String.format("%d %co", bytes.toInt() / 1000, iterator.current())
}

// The camera the screen shows, once it has loaded.
private fun loadedCamera(state: CameraLoadState): Camera? = (state as? CameraLoadState.Success)?.camera
