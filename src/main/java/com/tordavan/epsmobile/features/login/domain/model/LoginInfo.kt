/*
 * Holds one login session: the user's identity, enabled features, server parameters keyed by
 * Param, contract type, time zone and site-related values.
 */
package com.tordavan.epsmobile.features.login.domain.model

import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import webcallback.PhoneCountryCode
import java.util.TimeZone

data class LoginInfo(
    val login: String,
    val sessionId: String,
    val isProfessional: Boolean,
    val features: Set<Feature>,
    val parameters: Map<Param, String?>,
    val contractType: ContractType,
    val subscriberServicePhone: String?,
    val country: String?,
    val timeZone: TimeZone,
    val siteName: String?,
    val procedure: Procedure?,
    val mustChangePassword: Boolean,
    val webcallbackReasons: List<PhoneCountryCode>,
) {
    enum class ContractType {
        STANDARD,
        VIDEO_ONLY,
    }

    /**
     * This returns null both when the key is missing from the map and when it maps to null, and
     * callers cannot tell the two cases apart.
     */
    fun getParameter(param: Param): String? = parameters[param]
}
