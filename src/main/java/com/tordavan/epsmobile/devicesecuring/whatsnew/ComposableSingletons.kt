/*
 * Holds three composable lambdas as values on an object, so each is created once and the same
 * instance is reused wherever it is passed. The first draws a back icon with a localized
 * description. The second lays out the explanatory content for a device that is not secured. The
 * third renders DeviceSecuringWhatsNewScreen with empty callbacks.
 */
package com.tordavan.epsmobile.devicesecuring.whatsnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.protection24.R

object `ComposableSingletons$DeviceSecuringWhatsNewScreenKt` {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(x.f_2.a(), stringResource(R.string.back))
    }

    /**
     * Items are centered and spaced 32 dp apart: a subtitle, a 96 dp lock-open icon tinted with
     * the theme's extended colorOk, then a second subtitle.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.whatsnew_subtitle_alarm_system_no_secure_device),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            Icon(
                imageVector = Icons.Filled.LockOpen,
                contentDescription = "",
                modifier = Modifier.size(96.dp),
                tint = LocalExtendedColors.current.colorOk
            )
            Text(
                text = stringResource(R.string.whatsnew_subtitle_two_alarm_system_no_secure_device),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }

    /**
     * Both navigation callbacks do nothing, so the screen can be shown without any navigation set
     * up.
     */
    val `lambda-3`: @Composable () -> Unit = {
        DeviceSecuringWhatsNewScreen(navBack = {}, navigateToDeviceSecuring = {})
    }
}
