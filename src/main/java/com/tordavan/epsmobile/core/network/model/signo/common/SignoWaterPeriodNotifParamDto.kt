/*
 * Holds the water-notification form of a weekly period and converts each constant back to
 * SignoPeriodDto.
 */
package com.tordavan.epsmobile.core.network.model.signo.common

enum class SignoWaterPeriodNotifParamDto {
    SEMAINE,
    LUN_VEN,
    SAM_DIM,
    LUN,
    MAR,
    MER,
    JEU,
    VEN,
    SAM,
    DIM,
    ;

    /**
     * Exact inverse of SignoPeriodDto.toWaterSignoPeriod, so a constant added to either enum must
     * be mapped in both.
     */
    fun toSignoPeriod(): SignoPeriodDto =
        when (this) {
            SEMAINE -> SignoPeriodDto.ALL_DAYS
            LUN_VEN -> SignoPeriodDto.MONDAY_FRIDAY
            SAM_DIM -> SignoPeriodDto.SATURDAY_SUNDAY
            LUN -> SignoPeriodDto.MONDAY
            MAR -> SignoPeriodDto.TUESDAY
            MER -> SignoPeriodDto.WEDNESDAY
            JEU -> SignoPeriodDto.THURSDAY
            VEN -> SignoPeriodDto.FRIDAY
            SAM -> SignoPeriodDto.SATURDAY
            DIM -> SignoPeriodDto.SUNDAY
        }
}
