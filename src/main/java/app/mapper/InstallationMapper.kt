/*
 * Builds an installation appointment model from its DTO, reading the arrival and departure strings
 * as UTC times of day and shifting them to the zone's offset at the appointment date. The date is
 * given in epoch milliseconds, and the duration in minutes.
 */
package app.mapper

import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.epsmobile.core.network.model.loginblocker.InstallationAppointmentDto
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.OffsetTime
import java.time.ZoneId
import java.time.ZoneOffset

internal fun InstallationAppointmentDto.toInstallationAppointment(zoneId: ZoneId): InstallationAppointment {
    val instant = Instant.ofEpochMilli(date)
    // The offset is looked up at the appointment instant, so it accounts for daylight saving on
    // that date. For example, an arrival of 08:00 UTC with a +02:00 offset becomes 10:00.
    val offset: ZoneOffset = zoneId.rules.getOffset(instant)
    return InstallationAppointment(
        idMission = idMission,
        heureArrivee = OffsetTime.of(LocalTime.parse(heureArrivee), ZoneOffset.UTC)
            .withOffsetSameInstant(offset)
            .toLocalTime(),
        heureDepart = OffsetTime.of(LocalTime.parse(heureDepart), ZoneOffset.UTC)
            .withOffsetSameInstant(offset)
            .toLocalTime(),
        duration = Duration.ofMinutes(duree.toLong()),
        date = instant,
    )
}
