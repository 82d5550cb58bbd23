/*
 * Reports a missing avatar. The result is true only when no avatar is given and the requirement
 * flag is true or unset; a non-null avatar always yields false.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.avatar.data.entities.Avatar

internal class AvatarRequiredValidator(private val viewModel: SignoRuleInOutEditViewModel) : Function1<Avatar?, Boolean> {
        // an unset requirement counts as required
        override fun invoke(avatar: Avatar?): Boolean =
            (viewModel.avatarRequired.getValue() ?: true) && avatar == null
    }
