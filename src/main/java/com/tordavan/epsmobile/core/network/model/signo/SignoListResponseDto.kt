package com.tordavan.epsmobile.core.network.model.signo

import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.core.network.model.signo.rules.InOutRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.IpLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SecurityAlertRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.ShutterLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TechnicalDefectRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.WaterRuleResponseDto
import com.squareup.moshi.JsonClass

/**
 * DTO réponse de la liste Signo : règles de notification par type et smartphones enrôlés.
 */
@JsonClass(generateAdapter = true)
data class SignoListResponseDto(
    val inOutNotifications: List<InOutRuleResponseDto>?,
    val temperatureNotifications: List<TemperatureRuleResponseDto>?,
    val waterNotifications: List<WaterRuleResponseDto>?,
    val ipLiaisonNotifications: List<IpLinkRuleResponseDto>?,
    val shutterLiaisonNotifications: List<ShutterLinkRuleResponseDto>?,
    val defectNotifications: List<TechnicalDefectRuleResponseDto>?,
    val securityNotifications: List<SecurityAlertRuleResponseDto>?,
    val mobilesEnroles: List<SmartphoneDto>?,
)
