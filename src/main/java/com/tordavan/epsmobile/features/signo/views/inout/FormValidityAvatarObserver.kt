/*
 * Ignores the received avatar, even null, and has the view model recompute form validity on each
 * change.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.avatar.data.entities.Avatar

internal class FormValidityAvatarObserver(
    private val viewModel: SignoRuleInOutEditViewModel,
) : (Avatar?) -> Unit {

    override fun invoke(avatar: Avatar?) {
        viewModel.refreshFormValidity()
    }

}
