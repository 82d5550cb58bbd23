/*
 * Renders the welcome pack reminder variant of the login blocker, passing the shared
 * LoginBlockerScreen frame a single acknowledgement button whose click goes straight to the
 * caller.
 */
package com.tordavan.epsmobile.feature.loginblocker

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.protection24.R

/**
 * Login blocker screen reminding the user to complete the welcome pack.
 */
@Composable
internal fun MissingInstructionsScreen(
  onMainActionClicked: () -> Unit,
) {
  // This analytics name sets this reminder apart from the not-filled variant.
  LogScreen("LoginBlockerWPReminder")
  LoginBlockerScreen(
      mainActionText = stringResource(R.string.i_understand),
      onMainActionClicked = onMainActionClicked,
      content = {
          MissingInstructionsContent()
      },
  )
}
