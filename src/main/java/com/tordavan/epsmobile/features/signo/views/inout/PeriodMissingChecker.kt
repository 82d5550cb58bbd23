/*
 * Predicate that reports a missing period and is true only when the period is null.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto

internal object PeriodMissingChecker : (SignoPeriodDto?) -> Boolean {

    override fun invoke(period: SignoPeriodDto?): Boolean = period == null

}
