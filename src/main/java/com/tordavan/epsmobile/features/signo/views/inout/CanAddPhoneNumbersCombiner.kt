/*
 * Allows adding phone numbers only when detection is not disabled and the rule already holds at
 * least one number; a null rule or null list gives false.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule

internal class CanAddPhoneNumbersCombiner : Function2<Boolean, InOutRule?, Boolean> {
    override fun invoke(isDetectionDisabled: Boolean, rule: InOutRule?): Boolean {
        return if (isDetectionDisabled) {
            false
        } else rule?.phoneNumbers?.isNotEmpty() == true
    }
}
