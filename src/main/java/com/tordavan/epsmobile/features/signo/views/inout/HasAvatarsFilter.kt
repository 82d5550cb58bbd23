/*
 * Predicate that is true for a non-empty avatar list and false for an empty one.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.avatar.data.entities.Avatar

internal object HasAvatarsFilter : (List<Avatar>) -> Boolean {

    override fun invoke(avatars: List<Avatar>): Boolean = avatars.isNotEmpty()

}
