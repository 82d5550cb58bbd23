/*
 * Holds a nullable status and nullable appointment details, so a response may carry either, both
 * or neither. The nested details type has four required fields.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentStatusResponseDto(
    val statutPriseRendezVous: Status?,
    val rendezVousMobile: AppointmentDetailsResponseDto?
) {
    enum class Status {
        AUCUN_DEFAUT,
        CONTACT_EPS_REQUIS,
        PRISE_RENDEZ_VOUS_REQUISE,
        RENDEZ_VOUS_PRIS;
    }

    @JsonClass(generateAdapter = true)
    data class AppointmentDetailsResponseDto(
        val id: String,
        val date: Long,
        val heureDebut: String,
        val heureFin: String
    )
}
