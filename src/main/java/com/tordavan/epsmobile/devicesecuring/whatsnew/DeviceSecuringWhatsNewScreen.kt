package com.tordavan.epsmobile.devicesecuring.whatsnew

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScreen
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.protection24.R

/**
 * The top bar's back arrow calls navBack. The footer button is the only way forward and calls
 * navigateToDeviceSecuring.
 */
@Composable
fun DeviceSecuringWhatsNewScreen(
    modifier: Modifier = Modifier,
    navBack: () -> Unit,
    navigateToDeviceSecuring: () -> Unit
) {
    // The Scaffold's inner padding keeps the body clear of the top bar. The content lambda's own
    // padding parameter shadows it.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppTopBar(
                title = stringResource(R.string.whatsnew_title),
                navigationIcon = {
                    IconButton(onClick = { navBack() }) { backIcon() }
                }
            )
        }
    ) { padding ->
        SimpleTitleContentFooterScreen(
            modifier = Modifier.padding(padding),
            title = stringResource(R.string.whatsnew_title_alarm_system),
            content = { padding -> WhatsNew(modifier = Modifier.padding(padding)) },
            buttonText = stringResource(R.string.whatsnew_alarm_system_no_secure_button),
            onButtonClick = navigateToDeviceSecuring,
        )
    }
}
