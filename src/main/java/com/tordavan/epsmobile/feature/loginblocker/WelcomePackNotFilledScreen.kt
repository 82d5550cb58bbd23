/*
 * Renders the blocker for a welcome pack that has not been filled in: the shared
 * LoginBlockerScreen frame with a disconnect button, the fixed content, then a centred bodyMedium
 * line built from three string resources.
 */
package com.tordavan.epsmobile.feature.loginblocker

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.protection24.R

/**
 * Login blocker screen shown when the welcome pack has not been filled in.
 */
@Composable
internal fun WelcomePackNotFilledScreen(
  onDisconnectClicked: () -> Unit,
) {
  // This analytics name sets this screen apart from the reminder variant.
  LogScreen("LoginBlockerWPNeeded")
  LoginBlockerScreen(
      mainActionText = stringResource(R.string.ihm_homepage_deconnexion_desc),
      onMainActionClicked = onDisconnectClicked,
      content = {
        WelcomePackNotFilledContent()
        Text(
            buildAnnotatedString {
              // The three resources are joined with single spaces, so the middle one sits between
              // the leading and trailing text; changing the order of the appends changes the
              // sentence.
              append(stringResource(R.string.login_blocker_phone_numer_pre_static))
              append(" ")
              append(stringResource(R.string.laposte_numero_court))
              append(" ")
              append(stringResource(R.string.login_blocker_phone_numer_post_static))
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
      },

  )
}
