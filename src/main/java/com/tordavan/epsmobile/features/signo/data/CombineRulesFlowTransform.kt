/*
 * Turns the array of latest source values into one SignoList and emits it. The type of each list
 * depends only on its slot, so the flows given to CombineRulesFlow must be in the order read here.
 */
package com.tordavan.epsmobile.features.signo.data

import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import kotlinx.coroutines.flow.FlowCollector

/**
 * Slots 0 to 6 are cast without checks. A null slot fails at its cast, because each target type is
 * non-null. Generic types are erased, so a list with the wrong element type fails only when an
 * element is used.
 */
internal suspend fun FlowCollector<SignoList>.combineRulesTransform(lines: Array<List<*>?>) {
    val inOutRules = lines[0] as List<InOutRule>
    val temperatureRules = lines[1] as List<TemperatureRule>
    // Water rules without a waterType are dropped; for example, three rules where one has a null
    // waterType give a list of two.
    val waterRules = (lines[2] as List<WaterRule>).filter { it.waterType != null }

    @Suppress("UNCHECKED_CAST")
    val ipLinkRules = (lines[3] as List<IpLinkRule>).takeIf {
        EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_NCIS, false)
    }.orEmpty()
    val shutterLinkRules = lines[4] as List<ShutterLinkRule>
    val technicalDefectRules = lines[5] as List<TechnicalDefectRule>
    val securityAlertRules = lines[6] as List<SecurityAlertRuleEntity>
    val smartphones = listOf<SmartphoneEntity>()

    // Each call emits exactly one SignoList, so every combined update gives one downstream value.
    SignoList(
        inOutRules = inOutRules,
        temperatureRules = temperatureRules,
        waterRules = waterRules,
        ipLinkRules = ipLinkRules,
        shutterLinkRules = shutterLinkRules,
        technicalDefectRules = technicalDefectRules,
        securityAlertRules = securityAlertRules,
        smartphones = smartphones
    ).let { emit(it) }
}
