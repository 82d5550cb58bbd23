/*
 * Shows the generic success screen with a caller-supplied title and a fixed localized action
 * label, passing the back callback straight through unchanged.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.component.GenericSuccessScreen
import com.tordavan.protection24.R

@Composable
fun SecurityCodeSuccessRoute(
    title: String,
    navigateBack: () -> Unit
) {
    GenericSuccessScreen(
        titleText = title,
        mainActionText = stringResource(R.string.i_understand),
        navigateBack = navigateBack
    )
}
