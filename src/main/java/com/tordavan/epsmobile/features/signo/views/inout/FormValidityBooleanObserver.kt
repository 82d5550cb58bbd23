/*
 * Ignores the received Boolean, even null, and has the view model recheck form validity.
 */
package com.tordavan.epsmobile.features.signo.views.inout

internal class FormValidityBooleanObserver(
    private val viewModel: SignoRuleInOutEditViewModel,
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        viewModel.refreshFormValidity()
    }

}
