/*
 * Gives true unless the flag is exactly true, so null also counts as disabled.
 */
package com.tordavan.epsmobile.features.signo.views.inout

internal class AnyDetectionDisabledValidator : Function1<Boolean?, Boolean> {
    override fun invoke(anyDetectionEnabled: Boolean?): Boolean = anyDetectionEnabled != true
}
