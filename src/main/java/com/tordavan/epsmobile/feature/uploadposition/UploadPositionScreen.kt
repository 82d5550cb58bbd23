package com.tordavan.epsmobile.feature.uploadposition

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScreen
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.playservices.LocationService
import com.tordavan.protection24.R
import java.time.ZonedDateTime

/**
 * Entry point dedicated to UploadPosition navigation block
 * It handles the ViewModel injection if needed and hoists the ViewModel state
 *
 * @param modifier navigation block modifier
 * @param navigateToSuccess navigation to success block
 * @param showError action to display error view
 * @param navBack navigation back
 * @param viewModel dedicated ViewModel (injected by default)
 */
@Composable
fun UploadPositionRoute(
  modifier: Modifier = Modifier,
  navigateToSuccess: () -> Unit,
  showError: @Composable (WsError, () -> Unit) -> Unit,
  navBack: () -> Unit,
  viewModel: UploadPositionViewModel = hiltViewModel()
) {
  // MainScreen UI states
  val lastUploadTimestamp by viewModel.lastUploadTimestamp.collectAsStateWithLifecycle()
  val uploadPositionUiState by viewModel.uiState.collectAsStateWithLifecycle()

  UploadPositionScreen(
    mainUiState = lastUploadTimestamp,
    uploadPositionUiState = uploadPositionUiState,
    onUploadPositionClicked = viewModel::onUploadPositionClicked,
    confirmUploadPosition = viewModel::confirmUploadPosition,
    uploadNewPosition = viewModel::uploadNewPosition,
    cancelUploadPosition = viewModel::cancelUploadPosition,
    isLocationEnabled = viewModel::isLocationEnabled,
    navigateToSuccess = { navigateToSuccess(); viewModel.resetState() },
    onError = showError,
    navBack = navBack,
    modifier = modifier
  )
}

/**
 * Main screen
 *
 * @param mainUiState contains view to display based on the [UploadState] type
 * @param uploadPositionUiState state of the position upload process
 * @param onUploadPositionClicked action when [UploadPositionScreenContent] button is clicked
 * @param confirmUploadPosition action when upload assistance dialog opened and confirm upload action triggered
 * @param uploadNewPosition action to upload a new position
 * @param cancelUploadPosition action to cancel upload assistance
 * @param isLocationEnabled tells whether location is enabled
 * @param navigateToSuccess action to navigate to success modal screen
 * @param onError action to display error view
 * @param navBack navigation back
 * @param modifier [Modifier]
 */
@Composable
fun UploadPositionScreen(
  mainUiState: UploadState,
  uploadPositionUiState: UploadStatus,
  onUploadPositionClicked: () -> Unit,
  confirmUploadPosition: () -> Unit,
  uploadNewPosition: (Double, Double) -> Unit,
  cancelUploadPosition: () -> Unit,
  isLocationEnabled: () -> Boolean,
  navigateToSuccess: () -> Unit,
  onError: @Composable (WsError, () -> Unit) -> Unit,
  navBack: () -> Unit,
  modifier: Modifier = Modifier
) {
  Box(modifier = modifier.fillMaxSize()) {
    // Display the upload screen once loaded, go back on error
    when (mainUiState) {
      is UploadState.Loading -> { /*Empty*/ }
      is UploadState.Success -> UploadPositionScreenContent(mainUiState.lastUploadDate, onUploadPositionClicked)
      is UploadState.Error -> LaunchedEffect(mainUiState) { navBack() }
    }

    // This is drawn after the content inside the same Box, so the dialogs and the error view sit
    // on top of the upload screen.
    when (uploadPositionUiState) {
      is UploadStatus.Idle -> { /* No-op */ }
      is UploadStatus.Confirmed -> ConfirmUploadPositionDialog(confirmUploadPosition, cancelUploadPosition)
      is UploadStatus.Triggered -> VerifyPermissionAndFetchCurrentPosition(cancelUploadPosition, uploadNewPosition, isLocationEnabled)
      is UploadStatus.Success -> navigateToSuccess()
      is UploadStatus.Error -> OneTimeErrorScreen(uploadPositionUiState.error, onError)
    }
  }
}

/**
 * Represents the content of the upload position page
 *
 * @param lastUploadDate last date the position was uploaded
 * @param onUploadPositionClicked when uploading button is clicked
 */
@Composable
fun UploadPositionScreenContent(
  lastUploadDate: ZonedDateTime?,
  onUploadPositionClicked: () -> Unit
) {
  SimpleTitleContentFooterScreen(
    title = stringResource(R.string.ihm_moncompte_gps_libelle_header),
    content = {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Icon(
          modifier = Modifier.size(120.dp),
          painter = painterResource(id = R.drawable.ic_home_pin),
          contentDescription = null,
          tint = LocalExtendedColors.current.accent,
        )
        Text(
          modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .align(Alignment.CenterHorizontally),
          text = if (lastUploadDate != null)
            stringResource(
              id = R.string.ihm_moncompte_gps_dernier,
              lastUploadDate.format(DateFormats.numericDateFormatter)
            ) else
            stringResource(R.string.property_location_no_coordinate_saved),
          style = MaterialTheme.typography.body1.copy(
            fontSize = 18.sp,
            color = LocalExtendedColors.current.accent
          ),
          textAlign = TextAlign.Center
        )
      }
    },
    footerLabel = stringResource(R.string.ihm_moncompte_gps_libelle_footer),
    nextButtonLabel = if (lastUploadDate != null) stringResource(R.string.ihm_moncompte_gps_maj)
    else stringResource(R.string.ihm_moncompte_gps_envoi),
    onNextButtonClick = onUploadPositionClicked
  )
}

/**
 * Composable to verify location permission before fetching the current position,
 * offering to open the settings app when the permission was rejected
 *
 * @param cancelUploadPosition action when cancel upload is triggered
 * @param uploadNewPosition action when new position upload is triggered
 * @param isLocationEnabled action to know if location is enabled
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun VerifyPermissionAndFetchCurrentPosition(
  cancelUploadPosition: () -> Unit,
  uploadNewPosition: (lat: Double, lng: Double) -> Unit,
  isLocationEnabled: () -> Boolean,
) {
  val locationPermission = rememberLocationPermissionsState()

  when {
    locationPermission.allPermissionsGranted -> {
      // Permission alone is not enough. If location is turned off, a warning dialog is shown and
      // no fetch is tried. OK and dismiss both cancel the upload.
      if (isLocationEnabled()) FetchCurrentPosition(cancelUploadPosition, uploadNewPosition)
      else {
       HomirisAlertDialog(
          onDismissRequest = cancelUploadPosition,
          confirmButtonText = stringResource(R.string.ihm_global_ok),
          confirmButtonAction = cancelUploadPosition,
          title = stringResource(R.string.ihm_moncompte_warning_gps_off),
          text = stringResource(R.string.ihm_moncompte_warning_gps_off_desc)
        )
      }
    }
    // This branch requests the permissions. It is keyed on the permission state object, so the
    // request is launched once while this branch stays composed, not on every recomposition.
    !locationPermission.shouldShowRationale -> LaunchedEffect(locationPermission) {
      locationPermission.launchMultiplePermissionRequest()
    }
    else -> {
      // Read here because the click handler runs outside composition and cannot read LocalContext
      // itself.
      val context = LocalContext.current
      // The rationale case is reached after an earlier rejection. Both buttons cancel first, so
      // the status leaves Triggered before the settings app opens.
      HomirisAlertDialog(
        onDismissRequest = cancelUploadPosition,
        confirmButtonText = stringResource(R.string.general_gotoappsettings),
        confirmButtonAction = {
          cancelUploadPosition()
          IntentHelper.openAppSettings(context)
        },
        dismissButtonText = stringResource(R.string.cancel),
        dismissButtonAction = cancelUploadPosition,
        text = stringResource(R.string.permission_location_dialog_rejected_message)
      )
    }
  }
}

/**
 * Represents confirm upload position action alert dialog
 *
 * @param confirmUploadPosition action when the upload is confirmed
 * @param cancelUploadPosition action when the upload is cancelled
 */
@Composable
fun ConfirmUploadPositionDialog(
  confirmUploadPosition: () -> Unit,
  cancelUploadPosition: () -> Unit,
) {
  HomirisAlertDialog(
    onDismissRequest = cancelUploadPosition,
    confirmButtonText = stringResource(R.string.ihm_global_confirmer),
    confirmButtonAction = confirmUploadPosition,
    dismissButtonText = stringResource(R.string.cancel),
    dismissButtonAction = cancelUploadPosition,
    text = stringResource(R.string.ihm_moncompte_gps_confirm),
  )
}

/**
 * Retrieves current device position with location permission checked
 *
 * @param cancelUploadPosition action when the upload is cancelled
 * @param uploadNewPosition action to upload the retrieved position
 */
@SuppressLint("MissingPermission")
@Composable
fun FetchCurrentPosition(
  cancelUploadPosition: () -> Unit,
  uploadNewPosition: (lat: Double, lng: Double) -> Unit
) {
  val context = LocalContext.current
  // Remembered so the failure flag survives recomposition. It starts again as false each time this
  // composable re-enters composition, for example on a new Triggered state.
  var fetchLocationFailed by remember { mutableStateOf(false) }

  // Keyed on the context, so the location fetch runs once while this composable stays in
  // composition. Changing fetchLocationFailed recomposes the screen but does not start the fetch
  // again.
  LaunchedEffect(context) {
    try {
      val location = LocationService.getPreciseLocation(context)
      // A null location is handled the same way as a thrown failure: the error dialog is shown and
      // nothing is uploaded.
      if (location != null)
        uploadNewPosition(location.latitude, location.longitude) else fetchLocationFailed = true
    }
    catch (ex: Throwable) {
      fetchLocationFailed = true
    }
  }

  // The loading dialog stays up until uploadNewPosition moves the status out of Triggered.
  // Dismissing it cancels the upload.
  if (!fetchLocationFailed) {
    LoadingDialog(cancelUploadPosition)
  }
  else {
    HomirisAlertDialog(
      onDismissRequest = cancelUploadPosition,
      confirmButtonText = stringResource(R.string.ihm_global_ok),
      confirmButtonAction = cancelUploadPosition,
      text = stringResource(R.string.residence_gps_upload_too_many_attempts)
    )
  }
}
