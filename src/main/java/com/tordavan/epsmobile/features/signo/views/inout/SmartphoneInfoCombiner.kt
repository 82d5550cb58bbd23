/*
 * Builds the smartphone info for the edit screen from the associated and connected phones. It
 * lists the connected phones with this phone first and derives an error flag.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.compose.ui.node.c
import com.tordavan.epsmobile.core.model.Smartphone

class SmartphoneInfoCombiner(private val model: SignoRuleInOutEditViewModel) {
    suspend operator fun invoke(
        associatedPhones: List<Smartphone>,
        connectedPhones: Set<Smartphone>
    ): SignoRuleInOutEditViewModel.SmartphoneInfo {
        // This phone comes first
        val phones = connectedPhones.sortedWith(compareBy { !it.isThisPhone })
        // When both collections are empty, noThisPhone is always true, so the flag equals the
        // dispatcher call's result; in every other case the flag is true.
        val isError = if ((associatedPhones + connectedPhones).isEmpty()) {
            val noThisPhone = !connectedPhones.any { it.isThisPhone }
            noThisPhone && model.dispatcher.c()
        } else true
        return SignoRuleInOutEditViewModel.SmartphoneInfo(phones, isError)
    }
}
