package com.tordavan.epsmobile.core.model.loginblocker

import java.io.Serializable
import java.time.Duration
import java.time.Instant
import java.time.LocalTime

/**
 * The technician's visit that installs the alarm: the day, and the local arrival and departure
 * times. Serializable so that it can travel as a navigation argument.
 */
data class InstallationAppointment(
    val idMission: Long,
    val heureArrivee: LocalTime,
    val heureDepart: LocalTime,
    val duration: Duration,
    val date: Instant,
) : Serializable
