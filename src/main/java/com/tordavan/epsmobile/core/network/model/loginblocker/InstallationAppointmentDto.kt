package com.tordavan.epsmobile.core.network.model.loginblocker

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Rendez-vous de pose retourné par l'API.
 */
@Keep
@JsonClass(generateAdapter = true)
data class InstallationAppointmentDto(
    val idMission: Long,
    val heureArrivee: String,
    val heureDepart: String,
    val duree: Int,
    val date: Long,
)
