/*
 * Renders a screen that announces the device securing alarm feature and hands all navigation to
 * its two callbacks. A Scaffold carries a top bar whose back button calls navBack, and its body is
 * a SimpleTitleContentFooterScreen. That body shows a title, the WhatsNew column as content and a
 * footer button that calls navigateToDeviceSecuring. The screen keeps no state of its own, so the
 * caller decides where both actions lead.
 */
package com.tordavan.epsmobile.devicesecuring.whatsnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScreen
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.protection24.R

@Composable
fun DeviceSecuringWhatsNewScreen(
    modifier: Modifier = Modifier,
    navBack: () -> Unit,
    navigateToDeviceSecuring: () -> Unit
) {
    // The padding lambda gives the space taken by the top bar, and passing it to the body keeps
    // the title and content from being drawn underneath the bar.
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
            content = { WhatsNew() },
            nextButtonLabel = stringResource(R.string.whatsnew_alarm_system_no_secure_button),
            onNextButtonClick = navigateToDeviceSecuring,
        )
    }
}

/**
 * Draws the back arrow for the top bar; the AutoMirrored icon flips in right-to-left layouts, and
 * the localized back string is read by accessibility services.
 */
@Composable
private fun backIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
}

/**
 * Stacks two centered paragraphs around a large icon, with 32dp between each child, and is the
 * content slot of the screen's body.
 */
@Composable
private fun WhatsNew(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.whatsnew_subtitle_alarm_system_no_secure_device),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // The icon is 96dp and takes its tint from the colorOk entry of the extended colors
        // provided through the LocalExtendedColors composition local, so the tint follows whatever
        // theme supplies that local.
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
