package com.tordavan.epsmobile.features.settings.biometric.views

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

/**
 * Back navigation icon of the biometric activation screen.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
    )
}

/**
 * Sample content of the biometric activation screen used for previews.
 */
internal val screenPreviewContent: @Composable () -> Unit = {
    val isBiometricEnabled = remember { mutableStateOf(false) }

    ActivateBiometricScreen(
        onBackPressed = {},
        onDisableBiometric = {},
        onBiometricChecked = {},
        biometricTitle = "Authentification par empreinte digitale",
        biometricSubtitle = "Activée",
        biometricDescription = "Grace à l'authentification par empreinte digitale",
        biometricDisableText = "Activée",
        isBiometricSwitchEnabled = true,
        isBiometricSwitchChecked = true,
        isShowingDisableConfirmDialog = isBiometricEnabled,
    )
}

/**
 * Preview content wrapped in a surface.
 */
internal val screenPreviewSurface: @Composable () -> Unit = {
    Surface(content = screenPreviewContent)
}
