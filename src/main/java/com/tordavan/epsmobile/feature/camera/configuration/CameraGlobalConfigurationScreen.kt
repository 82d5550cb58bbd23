/*
 * Renders the camera video-surveillance settings screen. A route composable reads four state flows
 * from a Hilt view model and hands them to a stateless screen. That screen picks between an error,
 * the content, and loading or toggle-error screens. The content lists the cameras, then the global
 * sound and private-mode switches, then the public recording authorization section. One enabled
 * flag, derived from the public recording state, is passed down to every camera card and switch.
 * User actions leave only through callbacks: switch changes go to the view model toggles, and taps
 * go to the navigation lambdas supplied by the caller.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import appbar.AppBarState

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.LoadingScreen
import com.tordavan.epsmobile.core.ui.component.SwitchCard
import com.tordavan.epsmobile.core.ui.component.TitleSubtitleCard
import com.tordavan.protection24.R

import app.camera.CameraGlobalConfig

import java.text.DateFormat

/**
 * The route only wires the view model to the screen; the suppression covers its list of
 * navigation, error and app-bar callbacks.
 */
@Suppress("LongParameterList")
@Composable
fun CameraGlobalConfigurationRoute(
    navBack: () -> Unit,
    navigateToCameraDetail: (String) -> Unit,
    navigateToPublicRecordingDeclaration: () -> Unit,
    showError: @Composable (wsError: WsError, navBack: () -> Unit) -> Unit,
    setupAppBar: (AppBarState) -> Unit,
    viewModel: CameraGlobalConfigurationViewModel = hiltViewModel(),
) {

    // setupAppBar is called on every recomposition of the route, so the caller receives the same
    // title state each time any collected flow emits.
    setupAppBar(AppBarState(title = stringResource(id = R.string.ihm_video_surveillance)))

    // Each flow is collected with collectAsStateWithLifecycle, so collection stops while the
    // lifecycle is below started and the last value is kept for drawing.
    val cameraUiState by viewModel.cameraState.collectAsStateWithLifecycle()
    val globalConfigUiState by viewModel.globalConfigState.collectAsStateWithLifecycle()
    val publicRecordingAuthorizationState by viewModel.publicRecordingState.collectAsStateWithLifecycle()
    // The toggle state tracks sound and private-mode changes apart from the loading of the screen
    // data, and feeds the separate overlay handling at the end of the screen.
    val toggleUiState by viewModel.toggleState.collectAsStateWithLifecycle()

    // isProfessional comes from the view model's recording feature flag and selects the
    // professional texts in the settings section.
    CameraGlobalConfigurationScreen(
        camerasUiState = cameraUiState,
        globalConfigState = globalConfigUiState,
        publicRecordingAuthorizationState = publicRecordingAuthorizationState,
        isProfessional = viewModel.isRecordingFeatureEnabled,
        globalLoadingErrorUiState = toggleUiState,
        toggleCameraSound = viewModel::toggleCameraSound,
        togglePrivateMode = viewModel::togglePrivateMode,
        navBack = navBack,
        navigateToPublicRecordingDeclaration = navigateToPublicRecordingDeclaration,
        navigateToCameraDetail = navigateToCameraDetail,
        showError = showError
    )
}

@Composable
fun CameraGlobalConfigurationScreen(
    camerasUiState: CameraGlobalConfigurationViewModel.CameraListState,
    globalConfigState: CameraGlobalConfigurationViewModel.GlobalConfigState,
    publicRecordingAuthorizationState: CameraGlobalConfigurationViewModel.PublicRecordingState,
    isProfessional: Boolean,
    globalLoadingErrorUiState: CameraGlobalConfigurationViewModel.ToggleState,
    toggleCameraSound: (Boolean) -> Unit,
    togglePrivateMode: (Boolean) -> Unit,
    navBack: () -> Unit,
    navigateToPublicRecordingDeclaration: () -> Unit,
    navigateToCameraDetail: (String) -> Unit,
    showError: @Composable (wsError: WsError, navBack: () -> Unit) -> Unit
) {
    // The camera list decides the base layer. An error hands the error and navBack to the caller's
    // error UI, and success draws the content. Any other state draws nothing here, leaving only
    // the loading screen below.
    when (camerasUiState) {
        is CameraGlobalConfigurationViewModel.CameraListState.CameraListError -> {
            showError(
                camerasUiState.error,
                navBack
            )
        }
        is CameraGlobalConfigurationViewModel.CameraListState.CameraListSuccess -> {
            // Content is drawn as soon as cameras load, even while the global config or public
            // recording state is still loading or has failed; those states are handled inside the
            // content.
            CameraGlobalConfigurationScreenContent(
                cameras = camerasUiState.cameras,
                globalConfigState = globalConfigState,
                publicRecordingAuthorizationState = publicRecordingAuthorizationState,
                isProfessional = isProfessional,
                toggleCameraSound = toggleCameraSound,
                togglePrivateMode = togglePrivateMode,
                navBack = navBack,
                navigateToPublicRecordingDeclaration = navigateToPublicRecordingDeclaration,
                navigateToCameraDetail = navigateToCameraDetail,
                showError = showError
            )
        }
        else -> {
            // Nothing
        }
    }

    // One loading screen stands for all three loads. For example, with cameras loaded but the
    // global config still loading, the content is drawn and the loading screen is emitted after
    // it. This one receives navBack, unlike the toggle loading screen below.
    if (
        camerasUiState is CameraGlobalConfigurationViewModel.CameraListState.CameraListLoading ||
        globalConfigState is CameraGlobalConfigurationViewModel.GlobalConfigState.GlobalConfigLoading ||
        publicRecordingAuthorizationState is CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingLoading
    ) {
        LoadingScreen(navBack)
    }

    // Toggle progress is handled independently of the data states, so a sound or private-mode
    // change in flight or failing shows its own screen after whatever content is already drawn.
    when (globalLoadingErrorUiState) {
        is CameraGlobalConfigurationViewModel.ToggleState.ToggleLoading -> {
            // Called without navBack, unlike the data loading screen above.
            LoadingScreen()
        }

        is CameraGlobalConfigurationViewModel.ToggleState.ToggleError -> {
            // The toggle error and the caller's showError composable are both handed over, with
            // showError passed as onError.
            OneTimeErrorScreen(
                error = globalLoadingErrorUiState.error,
                onError = showError
            )
        }

        is CameraGlobalConfigurationViewModel.ToggleState.ToggleIdle -> {
            // NO-OP
        }

        else -> {
            // Nothing
        }
    }
}

@Composable
fun CameraGlobalConfigurationScreenContent(
    cameras: List<Camera>,
    globalConfigState: CameraGlobalConfigurationViewModel.GlobalConfigState,
    publicRecordingAuthorizationState: CameraGlobalConfigurationViewModel.PublicRecordingState,
    isProfessional: Boolean,
    toggleCameraSound: (Boolean) -> Unit,
    togglePrivateMode: (Boolean) -> Unit,
    navBack: () -> Unit,
    navigateToPublicRecordingDeclaration: () -> Unit,
    navigateToCameraDetail: (String) -> Unit,
    showError: @Composable (wsError: WsError, navBack: () -> Unit) -> Unit
) {
    // Cameras and settings stay disabled while the public recording authorization is missing or pending
    val displayCameras = when (val state = publicRecordingAuthorizationState) {
        is CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingSuccess -> {
            // Worked cases: Success with Unknown or Requested gives false. Success with any other
            // authorization, such as NotNeeded or Granted, gives true. NotConcerned gives true.
            // Loading, error or any other state gives false.
            when (state.authorization) {
                is PublicRecordingAuthorization.Unknown,
                is PublicRecordingAuthorization.Requested -> false
                else -> true
            }
        }
        is CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingNotConcerned -> true
        else -> false
    }

    // verticalScroll comes before padding, so the 16 dp padding sits inside the scrolling area and
    // scrolls with the content. The children are the camera list, the settings block and the
    // authorization block, in that order.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.config_video_cameras),
            style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.primary),
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // Each camera gets one card in list order, and an empty list leaves only the header. The
        // lambda captures camera.id, so each card navigates to its own detail.
        cameras.forEach { camera ->
            CameraItem(
                camera = camera,
                isEnabled = displayCameras,
                navigateToCameraDetail = {
                    navigateToCameraDetail(camera.id)
                }
            )
        }

        // A loading global config draws nothing here; only the shared loading screen in
        // CameraGlobalConfigurationScreen covers it.
        when (globalConfigState) {
            is CameraGlobalConfigurationViewModel.GlobalConfigState.GlobalConfigError -> {
                // Only the unknown error is passed here, so a global config failure shows the error without
                // the details that the camera list error carries.
                showError(WsError.unknownError, navBack)
            }

            is CameraGlobalConfigurationViewModel.GlobalConfigState.GlobalConfigSuccess -> {
                // The same displayCameras flag gates the switches, so they are disabled exactly
                // when the camera cards are.
                GlobalConfigContent(
                    isProfessional = isProfessional,
                    publicRecordingAuthorizationState = publicRecordingAuthorizationState,
                    cameraGlobalConfig = globalConfigState.config,
                    isEnabled = displayCameras,
                    toggleCameraSound = toggleCameraSound,
                    togglePrivateMode = togglePrivateMode
                )
            }
            else -> {
                // Nothing
            }
        }

        // The authorization block appears only for a Success state. NotConcerned enables the
        // cameras, as computed above, but hides this block entirely.
        if (publicRecordingAuthorizationState is CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingSuccess) {
            PublicRecordingAuthorizationContent(
                config = publicRecordingAuthorizationState.authorization,
                navigateToPublicRecordingDeclaration = navigateToPublicRecordingDeclaration
            )
        }
    }
}

/**
 * The opt-in is required for the Material Card overload that takes onClick and enabled.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CameraItem(camera: Camera, isEnabled: Boolean, navigateToCameraDetail: () -> Unit) {
    // A disabled card is drawn at 0.493 alpha. An enabled one keeps the ambient content alpha, so
    // it matches the surrounding content.
    val alpha = if (isEnabled) LocalContentAlpha.current else 0.493f
    // With enabled false the card ignores clicks, so a dimmed card cannot open the camera detail.
    Card(
        onClick = navigateToCameraDetail,
        modifier = Modifier
            .padding(bottom = 16.dp)
            .alpha(alpha)
            .fillMaxWidth(),
        enabled = isEnabled,
        shape = MaterialTheme.shapes.small,
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Icon(
                painter = painterResource(id = R.drawable.camera_indoor),
                contentDescription = stringResource(id = R.string.camera),
                modifier = Modifier
                    .padding(8.dp)
                    .size(48.dp),
                tint = MaterialTheme.colors.onSurface
            )
            // weight(1f) gives this column the width left between the two icons. Long labels or
            // models therefore ellipsize on a single line, and the chevron stays at the end of the
            // row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = camera.label,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.subtitle1
                )
                Text(
                    text = camera.model,
                    modifier = Modifier.padding(top = 4.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Light
                    )
                )
            }
            // The chevron is only a visual hint; the whole card carries the click.
            Icon(
                imageVector = Icons.AutoMirrored.Default.KeyboardArrowRight,
                contentDescription = "chevron",
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}

/**
 * Emits its children straight into the caller's column, with no container of its own. The
 * authorization state is nullable here, and a null state behaves like any non-Success state in the
 * private-mode text choice.
 */
@Composable
fun GlobalConfigContent(
    isProfessional: Boolean,
    publicRecordingAuthorizationState: CameraGlobalConfigurationViewModel.PublicRecordingState?,
    cameraGlobalConfig: CameraGlobalConfig,
    isEnabled: Boolean,
    toggleCameraSound: (Boolean) -> Unit,
    togglePrivateMode: (Boolean) -> Unit
) {
    Text(
        text = stringResource(id = R.string.config_video_cameras_settings),
        style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.primary),
        modifier = Modifier.padding(top = 16.dp, bottom = 12.dp)
    )

    // The description switches between professional and standard wording using isProfessional
    // alone.
    Text(
        text = stringResource(
            id = if (isProfessional) {
                R.string.config_video_cameras_settings_desc_pro
            } else {
                R.string.config_video_cameras_settings_desc
            }
        ),
        style = MaterialTheme.typography.caption
    )

    // The microphone switch is shown only when the config marks sound as eligible; otherwise the
    // private-mode switch is the only setting.
    if (cameraGlobalConfig.isSoundEligible) {
        // checked is bound to the config, so the switch changes on screen only when a new config
        // arrives. onCheckedChange just forwards the requested value to toggleCameraSound.
        SwitchCard(
            modifier = Modifier.padding(top = 16.dp),
            title = stringResource(id = R.string.config_video_camera_mic),
            checked = cameraGlobalConfig.isSoundEnabled,
            enabled = isEnabled,
            description = stringResource(id = R.string.config_video_camera_mic_desc),
            onCheckedChange = { toggleCameraSound(it) }
        )
    }

    // The private-mode switch is always shown and is gated by the same isEnabled flag, bound to
    // the config in the same way as the sound switch.
    SwitchCard(
        modifier = Modifier.padding(top = 16.dp),
        title = stringResource(id = R.string.config_video_private_mode),
        checked = cameraGlobalConfig.isPrivateModeEnabled,
        enabled = isEnabled,
        description = stringResource(
            id = if (isProfessional &&
                (publicRecordingAuthorizationState as? CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingSuccess)?.authorization is PublicRecordingAuthorization.Unknown
            ) {
                // The pro text is chosen only for a professional user whose state is Success with
                // an Unknown authorization. The as? cast yields null for any other state, so a
                // loading state, for example, falls back to the standard text. In the Unknown case
                // isEnabled is false, so this text sits on a disabled switch.
                R.string.ihm_private_mode_pro_on
            } else {
                R.string.config_video_private_mode_desc
            }
        ),
        onCheckedChange = { togglePrivateMode(it) }
    )
}

@Composable
fun PublicRecordingAuthorizationContent(
    config: PublicRecordingAuthorization,
    navigateToPublicRecordingDeclaration: () -> Unit
) {
    // The vertical padding separates this block from the settings above and from the screen's
    // bottom edge.
    Column(
        modifier = Modifier.padding(vertical = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.video_authorisation_activation_title),
            modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
            style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.primary)
        )

        Text(
            text = stringResource(id = R.string.video_authorisation_activation),
            modifier = Modifier.padding(bottom = 24.dp),
            style = MaterialTheme.typography.caption
        )

        // Unknown gets a declaration button, while NotNeeded, Requested and Granted each get a
        // card with an edit action. All these controls lead to
        // navigateToPublicRecordingDeclaration. Any other authorization shows only the title and
        // explanation.
        when (config) {
            is PublicRecordingAuthorization.Unknown -> {
                MainButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = navigateToPublicRecordingDeclaration
                ) {
                    Text(text = stringResource(id = R.string.declare_public_space_button))
                }
            }

            is PublicRecordingAuthorization.NotNeeded -> {
                PublicRecordingAuthorizationCard(
                    subtitle = stringResource(id = R.string.ihm_autorisation_pro_no),
                    description = stringResource(id = R.string.ihm_autorisation_pro_no_desc),
                    navigateToPublicRecordingDeclaration = navigateToPublicRecordingDeclaration
                )
            }

            is PublicRecordingAuthorization.Requested -> {
                PublicRecordingAuthorizationCard(
                    subtitle = stringResource(id = R.string.ihm_autorisation_pro_in_progress),
                    description = stringResource(id = R.string.ihm_autorisation_pro_in_progress_desc),
                    navigateToPublicRecordingDeclaration = navigateToPublicRecordingDeclaration
                )
            }

            is PublicRecordingAuthorization.Granted -> {
                // For Granted, authorizationDate is formatted with a FULL-style date formatter for
                // the default locale, and the resulting text fills the description string's format
                // argument.
                PublicRecordingAuthorizationCard(
                    subtitle = stringResource(id = R.string.ihm_autorisation_pro_yes),
                    description = stringResource(
                        id = R.string.ihm_autorisation_pro_yes_desc,
                        DateFormat.getDateInstance(
                            DateFormat.FULL
                        ).format(config.authorizationDate)
                    ),
                    navigateToPublicRecordingDeclaration = navigateToPublicRecordingDeclaration
                )
            }

            else -> {
                // Nothing
            }
        }
    }
}

/**
 * Every card shares the same fixed title and differs only in subtitle and description. The
 * description is emitted after the card as plain text into the caller's column, not inside the
 * card.
 */
@Composable
fun PublicRecordingAuthorizationCard(
    subtitle: String,
    description: String,
    navigateToPublicRecordingDeclaration: () -> Unit,
) {
    // titleMaxLines of 2 lets the fixed title wrap onto a second line instead of being cut after
    // one.
    TitleSubtitleCard(
        title = stringResource(id = R.string.ihm_autorisation_pro_ok),
        titleMaxLines = 2,
        subtitle = subtitle,
        endContent = {
            IconButton(
                onClick = navigateToPublicRecordingDeclaration,
                modifier = Modifier.padding(end = 12.dp)
            ) {
                // The edit icon carries a localized content description, so the declaration action
                // is announced by accessibility services.
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = stringResource(id = R.string.edit)
                )
            }
        }
    )

    // The description is drawn as caption text below the card, spaced 16 dp from it.
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = description,
        style = MaterialTheme.typography.caption
    )
}
