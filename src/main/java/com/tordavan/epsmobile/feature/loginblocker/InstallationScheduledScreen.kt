/*
 * Renders the login-blocker screen for a scheduled installation as the content of
 * LoginBlockerScreen, whose main action is the disconnect callback. The content shows a full
 * localized date heading, then a sentence filled with the long date, the heureArrivee and
 * heureDepart times and the duration, then a checkmarked list of features from one multi-line
 * string resource, and a footnote. All dates are formatted in UTC, so the day shown is the UTC
 * calendar day of the appointment instant.
 */
package com.tordavan.epsmobile.feature.loginblocker

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.epsmobile.core.ui.theme.AppColors
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.utils.SpannedText
import com.tordavan.protection24.R
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun InstallationScheduledScreen(
    onDisconnectClicked: () -> Unit, appointment: InstallationAppointment
) {
    // Passes a fixed screen name to LogScreen each time this composable runs.
    LogScreen("LoginBlockerInstallationScheduled")

    LoginBlockerScreen(mainActionText = stringResource(R.string.ihm_homepage_deconnexion_desc), onMainActionClicked = onDisconnectClicked, content = {
        with(appointment) {
            // The date is pinned to UTC, not the device zone, so an appointment at 23:30 UTC still
            // shows that UTC day even on a device whose local day has already changed.
            val zonedDate = date.atZone(ZoneOffset.UTC)
            // The FULL style includes the weekday, and replaceFirstChar capitalizes it for locales
            // whose format starts in lowercase.
            Text(
                text = zonedDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
                    .replaceFirstChar { it.titlecase() },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(color = LocalExtendedColors.current.title)
            )
            // The time pattern comes from a string resource, so each locale picks its own. The
            // same pattern formats both times and the duration.
            val time = stringResource(R.string.global_time_format_short)
            // The duration is turned into a time of day to reuse the time pattern, so 5400 seconds
            // shows as 01:30 with an HH:mm pattern. LocalTime.ofSecondOfDay accepts only 0 to
            // 86399 seconds, so durations of a day or more fall outside its range.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = SpannedText(
                    R.string.login_blocker_scheduled_installation_text,
                    zonedDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)),
                    heureArrivee.format(DateTimeFormatter.ofPattern(time)),
                    heureDepart.format(DateTimeFormatter.ofPattern(time)),
                    LocalTime.ofSecondOfDay(duration.seconds).format(DateTimeFormatter.ofPattern(time))
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // The resource holds one feature per line. Blank lines, such as one after a trailing
            // newline, are skipped, and each kept line is trimmed before display.
            stringResource(R.string.login_blocker_scheduled_installation_features_bullet_points).split('\n')
                .forEach { feature ->
                    if (feature.isNotBlank()) {
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            // The null content description marks the icon as decorative, so
                            // accessibility services read only the feature text.
                            Icon(
                                painter = painterResource(R.drawable.ic_checkmark_circle),
                                contentDescription = null,
                                tint = AppColors.successColor
                            )
                            Text(
                                modifier = Modifier.padding(start = 16.dp),
                                text = feature.trim(),
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                }
            // The footnote closes the content with extra top spacing to separate it from the
            // feature list.
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.login_blocker_scheduled_installation_footnote),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption
            )
        }
    })
}
