/*
 * Holds the home page's temperature summary as read from JSON. Every constructor field is
 * nullable, so a partial payload still builds an object. The state and issue getters give non-null
 * views with fixed fallbacks. The nested TemperatureAlert describes one alert; its id, zone, date
 * and temperature are non-null.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.squareup.moshi.JsonClass

/**
 * Résumé de la température pour la page d'accueil.
 */
@JsonClass(generateAdapter = true)
data class HomepageTemperature(
    val defectiveDevices: List<HomepageDefectiveDevice>?,
    val tempStatus: ServiceState?,
    val nbActiveDevices: Int?,
    val nbDevices: Int?,
    val lastAlerts: List<TemperatureAlert>?,
    val technicalIssue: Issue?,
) {
	// OFF si le statut est absent
	val state: ServiceState
		get() = tempStatus ?: ServiceState.OFF

	/**
	 * Falls back to Issue.NONE when technicalIssue is absent, so callers never see null here.
	 */
	val issue: Issue
		get() = technicalIssue ?: Issue.NONE

	/**
	 * Une alerte de température.*/
	@JsonClass(generateAdapter = true)
	data class TemperatureAlert(
        val id: Long,
        val zone: String,
        val date: Long,
        val labelDetecteur: String?,
        val temperature: Float,
        val deviceType: DeviceType?,
        val label: String?,
        val typeTimeLineItem: JournalItemType?,
    )
}
