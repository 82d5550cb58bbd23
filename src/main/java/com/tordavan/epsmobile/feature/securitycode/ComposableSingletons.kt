/*
 * Holds shared composable lambdas for the security code screens, created once as object fields so
 * callers reuse the same instances: the back and close navigation icons, a preview of the edit
 * content and the save label.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.protection24.R

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close

object SecurityCodeRootNavLambdas {

    val BackIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }

    val CloseIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.back))
    }

}

object SecurityCodeEditScreenLambdas {

    /**
     * Renders the edit content with fixed sample arguments and empty callbacks, so nothing reacts
     * to input.
     */
    val SecurityCodeEditPreviewLambda: @Composable () -> Unit = {
        SecurityCodeEditContent(SecurityCode.Type.PRIMARY, "0000", "", true, {}, {})
    }

    /**
     * The RowScope receiver lets this lambda fill a row-based content slot, such as a button's.
     */
    val SecurityCodeEditLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.global_save))
    }

}
