/*
 * Shows a settings screen with one switch for turning biometric login on or off.
 * ActivateBiometricRoute reads the state and message flows from the view model, turns the state
 * into the switch's checked and enabled flags and a subtitle, and hands these with the callbacks
 * to the stateless ActivateBiometricScreen. A switch tap either opens
 * ConfigurationEnableBiometricActivity or raises a confirm dialog. Confirming disableBiometric
 * clears the stored password and the saved user's biometric settings, then refreshes the state.
 * The dialog flag lives in the route and is passed down as a MutableState, so both composables
 * read and write the same value.
 */
package com.tordavan.epsmobile.features.settings.biometric.views

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.utils.OnLifeCycleEvent
import com.tordavan.epsmobile.features.login.LoginModels
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.settings.enablebiometrics.views.ConfigurationEnableBiometricActivity
import com.tordavan.protection24.R

@Composable
fun ActivateBiometricRoute(
    viewModel: ActivateBiometricViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current

    // Refreshing on every resume makes the state re-read after the user comes back from
    // ConfigurationEnableBiometricActivity or from elsewhere.
    OnLifeCycleEvent(Lifecycle.Event.ON_RESUME, viewModel::refreshState)

    val biometricState by viewModel.state.collectAsStateWithLifecycle()
    // The empty initial value makes the description show blank until the message flow first emits.
    val biometricDescription by viewModel.message.collectAsStateWithLifecycle("")
    val isShowingDisableConfirmDialog = remember { mutableStateOf(false) }

    // The stored password is removed even when no saved user exists for the login. refreshState
    // runs in both cases so the switch and subtitle follow the change.
    fun disableBiometric() {
        val login = EpsApplication.LoginInfoAccessor.getLoginName()
        viewModel.biometricsHelper.removePassword(login)

        val user = LoginRepository.findSavedUser(login)
        if (user != null) {
            // The saved user is switched to password login and is no longer offered biometrics, so
            // the change stays in effect after this screen closes.
            user.authenticationMethod =
                LoginModels.SavedUser.AuthenticationMethod.PASSWORD
            user.proposeBiometricsWhenAvailable = false
            LoginRepository.saveUser(user)
        }
        viewModel.refreshState()
    }

    // The action depends only on the current state, not on the value the switch reports. With
    // Enabled nothing happens, and the switch is disabled in that state anyway. Unavailable opens
    // the configuration activity. Available only raises the dialog, and disabling waits for
    // confirmation.
    fun onBiometricChecked() {
        when (biometricState) {
            BiometricState.Enabled -> {}
            BiometricState.Unavailable ->
                context.startActivity(
                    Intent(
                        context,
                        ConfigurationEnableBiometricActivity::class.java,
                    ),
                )

            BiometricState.Available -> isShowingDisableConfirmDialog.value = true
        }
    }

    val biometricTitle = viewModel.biometricTitle

    // The when has no else branch, so these three states are all of BiometricState. Each state
    // picks one subtitle resource.
    val biometricSubtitle =
        stringResource(
            when (biometricState) {
                BiometricState.Unavailable -> R.string.ihm_config_touchid_desactivee
                BiometricState.Available -> R.string.ihm_config_touchid_activee
                BiometricState.Enabled -> R.string.ihm_config_touchid_indisponible
            },
        )

    // The arguments are positional up to the two named flags, so their order must match the
    // parameters of ActivateBiometricScreen. For example, Available gives a checked and enabled
    // switch, while Enabled gives an unchecked and disabled one.
    ActivateBiometricScreen(
        onBackPressed,
        { disableBiometric() },
        ::onBiometricChecked,
        biometricTitle,
        biometricSubtitle,
        biometricDescription,
        viewModel.biometricDisableText,
        isBiometricSwitchEnabled = biometricState != BiometricState.Enabled,
        isBiometricSwitchChecked = biometricState == BiometricState.Available,
        isShowingDisableConfirmDialog,
    )
}

@Composable
fun ActivateBiometricScreen(
    onBackPressed: () -> Unit,
    onDisableBiometric: () -> Unit,
    onBiometricChecked: () -> Unit,
    biometricTitle: String,
    biometricSubtitle: String,
    biometricDescription: String,
    biometricDisableText: String,
    isBiometricSwitchEnabled: Boolean,
    isBiometricSwitchChecked: Boolean,
    isShowingDisableConfirmDialog: MutableState<Boolean>,
) {
    Scaffold(
        topBar = {
            AppTopBar(
                stringResource(R.string.ihm_config_touchid_titre),
                navigationIcon = {
                    IconButton(onClick = { onBackPressed() }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The weighted text column takes the width the switch leaves over, so a long title is
            // cut to one line with an ellipsis instead of pushing the switch off screen.
            Row(Modifier.fillMaxWidth()) {
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = biometricTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1,
                    )

                    Text(
                        text = biometricSubtitle,
                        style = MaterialTheme.typography.subtitle2,
                    )
                }

                // The switch's arguments are positional: checked, change callback, modifier and
                // enabled. The callback drops the new Boolean, so the visible check follows only
                // from the state.
                Switch(
                    isBiometricSwitchChecked,
                    { onBiometricChecked() },
                    Modifier.testTag("tag_biometric_check"),
                    isBiometricSwitchEnabled,
                )
            }

            Text(
                text = biometricDescription,
                modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .semantics { testTag = "tag_biometric_description" },
                style = MaterialTheme.typography.body2,
            )

            // The dialog stays up while the shared flag is true. Because onDismissRequest does
            // nothing, only the Yes or No buttons close it. Yes clears the flag before running the
            // disable action.
            if (isShowingDisableConfirmDialog.value) {
                HomirisAlertDialog(
                    onDismissRequest = {},
                    confirmButtonText = stringResource(R.string.ihm_global_oui),
                    confirmButtonAction = {
                        isShowingDisableConfirmDialog.value = false
                        onDisableBiometric()
                    },
                    modifier = Modifier,
                    dismissButtonText = stringResource(R.string.ihm_global_non),
                    dismissButtonAction = {
                        isShowingDisableConfirmDialog.value = false
                    },
                    title = stringResource(R.string.ihm_config_touchid_desactivation_popin_titre),
                    text = biometricDisableText,
                )
            }
        }
    }
}
