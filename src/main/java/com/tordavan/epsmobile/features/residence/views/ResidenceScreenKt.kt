/*
 * Shows a residence screen driven by a view model's UI state. A route composable collects that
 * state and a biometrics flag, and the screen picks a loading dialog, an error callback or the
 * item list. The list shows GPS, photo and temporary-absence entries, and each entry opens its own
 * activity on click. The absence entry is gated: video-only logins open it directly, secured
 * devices go through biometric validation first, and other devices are sent to a
 * security-requirements screen whose positive result leads into the biometric step and then the
 * absence activity. The biometric launcher must be declared before the security callback, because
 * that callback calls it.
 */
package com.tordavan.epsmobile.features.residence.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity
import com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationActivity
import com.tordavan.epsmobile.features.temporaryabsence.TemporaryAbsenceActivity
import com.tordavan.epsmobile.features.uploadphoto.UploadPhotoActivity
import com.tordavan.epsmobile.features.uploadposition.UploadPositionActivity
import com.tordavan.protection24.R
import com.tordavan.epsmobile.core.model.ResidenceDetails
import com.tordavan.epsmobile.core.ui.utils.findActivity

/**
 * Lets the screen read the video-only login flag through the companion; its value becomes
 * bypassBiometry in the item list.
 */
private fun EpsApplication.Companion.isVideoOnly() = EpsApplication.LoginInfoAccessor.isVideoOnly()

@Composable
fun ResidenceScreenRoute(showError: (WsError) -> Unit = {},
                         navBack: () -> Unit,
                         viewModel: ResidenceViewModel = hiltViewModel()){

    // Reading value here makes the route recompose whenever the view model emits a new state;
    // collection pauses while the lifecycle is below STARTED.
    val residenceUiState = viewModel.uiState.collectAsStateWithLifecycle().value

    // Comes from canUseBiometrics, not a separate security check; it decides whether the absence
    // entry goes straight to biometric validation.
    val isDeviceSecured = viewModel.canUseBiometrics.collectAsStateWithLifecycle().value

    ResidenceScreen(state = residenceUiState, showError,isDeviceSecured, navBack)
}

@Composable
fun ResidenceScreen(
    state: ResidenceUiState,
    showError: (WsError) -> Unit,
    isDeviceSecured: Boolean,
    navBack: () -> Unit
) {
    Surface{
        when (state) {
            is ResidenceUiState.Idle -> {
                //No action
            }
            // Dismissing the loading dialog navigates back instead of retrying the load.
            ResidenceUiState.NoData -> {
                LoadingDialog(onDismissRequest = navBack)
            }
            is ResidenceUiState.Error -> {
                // Keyed on the error, so showError runs once per distinct error rather than on
                // every recomposition; a different error value restarts the effect.
                LaunchedEffect(key1 = state.error) {
                    showError.invoke(state.error)
                }
            }
            is ResidenceUiState.Success -> {
                // Read directly during composition rather than carried in the UI state.
                val isVideoOnly = EpsApplication.isVideoOnly()
                ResidenceItemsList(state.residenceDetails, isDeviceSecured, isVideoOnly)
            }
        }
    }
}

@Composable
fun ResidenceItemsList(residenceDetails: ResidenceDetails, isDeviceSecured: Boolean, bypassBiometry: Boolean) {
    val context = LocalContext.current

    Column {
        if (residenceDetails.isGpsEnabled) {
            val title = stringResource(R.string.ihm_moncompte_gps_titre)

            // A null timestamp shows a "no coordinate saved" text; otherwise the date is formatted
            // with numericDateFormatter and inserted into the message.
            val message = when (val lastGpxUpdate = residenceDetails.lastGpsUpdate) {
                null -> stringResource(R.string.property_location_no_coordinate_saved)
                else -> stringResource(R.string.ihm_moncompte_gps_dernier, lastGpxUpdate.format(DateFormats.numericDateFormatter))
            }

            ResidenceItem(title, message, icon = { Icon(Icons.Filled.LocationOn, contentDescription = null) }) {
                context.startActivity(Intent(context, UploadPositionActivity::class.java))
            }

            Divider(modifier = Modifier.fillMaxWidth())
        }



        if (residenceDetails.isPhotoEnabled) {
            val title = stringResource(R.string.ihm_moncompte_photos_titre)

            // Zero gets its own string because many locales, English among them, never select a
            // plural "zero" form; for example, a photoCount of 3 picks the plural form and passes
            // 3 as its format argument.
            val message = when (residenceDetails.photoCount) {
                0 -> stringResource(R.string.property_no_photo_saved)
                else -> pluralStringResource(R.plurals.ihm_moncompte_photos_transmises, residenceDetails.photoCount, residenceDetails.photoCount)
            }

            ResidenceItem(title, message, icon = { Icon(Icons.Filled.AccountBox, contentDescription = null) }) {
                context.startActivity(Intent(context, UploadPhotoActivity::class.java))
            }

            Divider(modifier = Modifier.fillMaxWidth())
        }

        // Biometry confirmation callback
        val biometricsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    context.startActivity(Intent(context, TemporaryAbsenceActivity::class.java))
                }
            }
        }

        // Security callback
        val securityUIResultRequestActivityResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult = { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    // A missing intent or missing extra falls back to false, so only an explicit
                    // true continues to biometric validation.
                    val deviceIsSecured = data?.getBooleanExtra(
                        "ACTIVITY_RESULT_EXTRA_DEVICE_SECURED",
                        false
                    ) ?: false
                    if(deviceIsSecured) {
                        // If no Activity is found, nothing is launched; the custom slide-in
                        // animation options need an Activity.
                        context.findActivity()?.let {
                            biometricsLauncher.launch(
                                buildBiometricValidationIntent(context),
                                ActivityOptionsCompat.makeCustomAnimation(
                                    it,
                                    R.anim.slide_in_bottom,
                                    R.anim.nothing
                                ),
                            )
                        }
                    }
                }
            }
        })

        val temporaryAbsenceTitle = stringResource(R.string.property_temporary_absence_title)
        // Branch order matters: an absence in progress wins over the planned count, so with an
        // absence in progress and 2 planned, the in-progress text is shown.
        val temporaryAbsenceBody = when {
            residenceDetails.isAbsenceInProgress -> stringResource(R.string.property_absence_in_progress)
            residenceDetails.plannedAbsenceCount == 0 -> stringResource(R.string.property_no_planned_absence)
            else -> pluralStringResource(R.plurals.property_planned_absences, residenceDetails.plannedAbsenceCount, residenceDetails.plannedAbsenceCount)
        }

        ResidenceItem(temporaryAbsenceTitle, temporaryAbsenceBody, icon = { Icon(Icons.Filled.DateRange, contentDescription = null) }) {
            // Three paths: a video-only login skips all checks, a secured device goes to biometric
            // validation, and any other device goes to the security-requirements screen.
            if(bypassBiometry) {
                context.startActivity(Intent(context, TemporaryAbsenceActivity::class.java))
            } else if(isDeviceSecured) {
                context.findActivity()?.let {
                    biometricsLauncher.launch(
                        buildBiometricValidationIntent(context),
                        ActivityOptionsCompat.makeCustomAnimation(
                            it,
                            R.anim.slide_in_bottom,
                            R.anim.nothing
                        ),
                    )
                }
            } else {
                // The result of this screen returns to the security callback above, which starts
                // biometric validation only when the device reports itself secured.
                val deviceNotSecuredIntent = DeviceSecurityRequirementsActivity.IntentFactory.newIntent(context, true, null)
                securityUIResultRequestActivityResultLauncher.launch(deviceNotSecuredIntent, null)
            }

        }

        Divider(modifier = Modifier.fillMaxWidth())

    }
}

/**
 * Builds the biometric screen's intent with title and subtitle extras under the EXTRA_TITLE and
 * EXTRA_SUBTITLE keys. The strings are resolved from the given context each time the function is
 * called. Both launch paths in the list use it.
 */
fun buildBiometricValidationIntent(context: Context): Intent {
    val title = context.getString(R.string.property_temporary_absence_title)
    val subtitle = context.getString(R.string.temporary_absence_biometry_confirm_message)

    return Intent(context, BiometricValidationActivity::class.java).apply {
        putExtras(
            bundleOf(
                "EXTRA_TITLE" to title,
                "EXTRA_SUBTITLE" to subtitle
            )
        )
    }
}
