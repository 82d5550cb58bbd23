/*
 * Shows the shared success screen with this flow's confirmation title and acknowledgement label,
 * passing navigateBack through so the caller decides where dismissal leads.
 */
package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.component.GenericSuccessScreen
import com.tordavan.protection24.R

@Composable
fun UploadPositionSuccessRoute(
    navigateBack: () -> Unit,
) {
    GenericSuccessScreen(
        titleText = stringResource(R.string.ihm_moncompte_gps_maj_success),
        mainActionText = stringResource(R.string.i_understand),
        navigateBack = navigateBack,
    )
}
