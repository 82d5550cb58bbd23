/*
 * Defines the body of a login-blocker screen about an unfilled welcome pack, for use inside a
 * Column. It stacks a themed, centred title, a formatted paragraph built by SpannedText under the
 * alias annotatedStringResource, and an error animation loaded from a raw resource.
 */
package com.tordavan.epsmobile.feature.loginblocker

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.utils.SpannedText as annotatedStringResource
import com.tordavan.protection24.R

internal val WelcomePackNotFilledContent: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(R.string.login_blocker_no_welcome_pack_title),
        style = MaterialTheme.typography.h5.copy(color = LocalExtendedColors.current.title),
        textAlign = TextAlign.Center)
    Text(text = annotatedStringResource(R.string.login_blocker_no_welcome_pack_text),
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
    LottieAnimation(composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.error_mark)).value,
        modifier = Modifier.padding(top = 8.dp).size(size = 100.0.dp))
}
