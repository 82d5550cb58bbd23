/*
 * Turns a nullable flag into a plain Boolean, with null read as false.
 */
package com.tordavan.epsmobile.features.signo.views.inout

internal class AnyContactNotifValidator : Function1<Boolean?, Boolean> {
    override fun invoke(anyDetectionEnabled: Boolean?): Boolean = anyDetectionEnabled ?: false
}
