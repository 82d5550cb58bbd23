/*
 * Holds one snapshot of each Signo rule list plus smartphones. combineRulesTransform builds it,
 * and replaceAllRulesInDatabase writes its rule lists to the database.
 */
package com.tordavan.epsmobile.features.signo.data

import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule

/**
 * As a data class, equality and hashCode compare all eight lists, so two snapshots with equal
 * contents count as equal.
 */
data class SignoList(
    val inOutRules: List<InOutRule>,
    val temperatureRules: List<TemperatureRule>,
    val waterRules: List<WaterRule>,
    val ipLinkRules: List<IpLinkRule>,
    val shutterLinkRules: List<ShutterLinkRule>,
    val technicalDefectRules: List<TechnicalDefectRule>,
    val securityAlertRules: List<SecurityAlertRuleEntity>,
    val smartphones: List<SmartphoneEntity>,
) {
    /** True when every rule list is empty. */
    fun hasAllRules(): Boolean {
        // Only the seven rule lists are checked; smartphones is left out, so it never changes the
        // result.
        return listOf( inOutRules, securityAlertRules, waterRules, ipLinkRules, shutterLinkRules, technicalDefectRules, temperatureRules )
            .all {
                it.isEmpty()
            }
    }
}
