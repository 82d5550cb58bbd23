/*
 * Turns Signo period and water-event enum values into localized strings from the app's resources,
 * each through a fixed one-to-one table.
 */
package com.tordavan.epsmobile.features.common.views

import android.content.Context

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.protection24.R

/**
 * A null period gives null. The when has no else branch, so a new SignoPeriodDto value won't compile until it gets a string
 * here.
 */
fun periodLabel(period: SignoPeriodDto?, context: Context): String? = period?.let { context.getString(
    when (it) {
        SignoPeriodDto.ALL_DAYS -> R.string.all_days
        SignoPeriodDto.MONDAY_FRIDAY -> R.string.monday_friday
        SignoPeriodDto.SATURDAY_SUNDAY -> R.string.saturday_sunday
        SignoPeriodDto.MONDAY -> R.string.monday
        SignoPeriodDto.TUESDAY -> R.string.tuesday
        SignoPeriodDto.WEDNESDAY -> R.string.wednesday
        SignoPeriodDto.THURSDAY -> R.string.thursday
        SignoPeriodDto.FRIDAY -> R.string.friday
        SignoPeriodDto.SATURDAY -> R.string.saturday
        SignoPeriodDto.SUNDAY -> R.string.sunday
    }
) }

/**
 * As with periodLabel, null in gives null out, and the when has no else, so it must name every
 * SignoWaterTypeDto value to compile; for example, FROST_RISK resolves to R.string.frost_risk
 * through context.getString.
 */
fun waterTypeLabel(type: SignoWaterTypeDto?, context: Context): String? = type?.let {
    context.getString(
        when (it) {
            SignoWaterTypeDto.VALVE_INHIBITION -> R.string.valve_inhibition
            SignoWaterTypeDto.VALVE_DISINHIBITION -> R.string.valve_disinhibition
            SignoWaterTypeDto.VALVE_OPENING -> R.string.valve_opening
            SignoWaterTypeDto.VALVE_CLOSING -> R.string.valve_closing
            SignoWaterTypeDto.FROST_RISK -> R.string.frost_risk
        }
    )
}
