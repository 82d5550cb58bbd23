/*
 * Tells whether any Signo rule, across six rule categories, has at least one phone number
 * attached.
 */
package com.tordavan.epsmobile.domain.usecase

import com.tordavan.epsmobile.core.domain.usecase.signo.SmartphonesUseCaseMarker
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import kotlinx.coroutines.flow.first

class HasTextMessagesInSignoRulesUseCaseImpl(
    private val contractId: String,
    private val signoRulesRepository: SignoRulesRepositoryImpl,
) : SmartphonesUseCaseMarker {
    suspend operator fun invoke(fromFlow: Boolean): Boolean {
        // When fromFlow is true, the first value of the rules flow is used, suspending until one
        // is emitted; otherwise the rules are fetched by contractId.
        val rules = if (fromFlow) {
            signoRulesRepository.getRulesFlow().first()
        } else signoRulesRepository.fetchRules(contractId)
        // Null and empty phone lists both count as none, and || stops at the first category that
        // has a match.
        return rules.inOutRules.any { !it.phoneNumbers.isNullOrEmpty() } ||
                rules.temperatureRules.any { !it.phoneNumbers.isNullOrEmpty() } ||
                rules.ipLinkRules.any { !it.phoneNumbers.isNullOrEmpty() } ||
                rules.technicalDefectRules.any { !it.phoneNumbers.isNullOrEmpty() } ||
                rules.shutterLinkRules.any { !it.phoneNumbers.isNullOrEmpty() } ||
                rules.waterRules.any { !it.phoneNumbers.isNullOrEmpty() }
    }
}
