/*
 * Ignores the period value, even null, and has the view model recheck form validity on every
 * update.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto

internal class FormValidityPeriodObserver(
    private val viewModel: SignoRuleInOutEditViewModel,
) : (SignoPeriodDto?) -> Unit {

    override fun invoke(period: SignoPeriodDto?) {
        viewModel.refreshFormValidity()
    }

}
