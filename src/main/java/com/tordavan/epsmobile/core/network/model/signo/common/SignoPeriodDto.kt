/*
 * Lists the weekly periods a notification can cover and maps each one to exactly one counterpart
 * in SignoWaterPeriodNotifParamDto.
 */
package com.tordavan.epsmobile.core.network.model.signo.common

/**
 * Période de la semaine d'une notification, convertible en [SignoWaterPeriodNotifParamDto].
 */
enum class SignoPeriodDto {
    ALL_DAYS,
    MONDAY_FRIDAY,
    SATURDAY_SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    ;

    /**
     * The when has no else branch, so a new constant must be mapped here before the code compiles.
     * toSignoPeriod reverses this: MONDAY_FRIDAY becomes LUN_VEN and then MONDAY_FRIDAY again.
     */
    fun toWaterSignoPeriod(): SignoWaterPeriodNotifParamDto =
        when (this) {
            ALL_DAYS -> SignoWaterPeriodNotifParamDto.SEMAINE
            MONDAY_FRIDAY -> SignoWaterPeriodNotifParamDto.LUN_VEN
            SATURDAY_SUNDAY -> SignoWaterPeriodNotifParamDto.SAM_DIM
            MONDAY -> SignoWaterPeriodNotifParamDto.LUN
            TUESDAY -> SignoWaterPeriodNotifParamDto.MAR
            WEDNESDAY -> SignoWaterPeriodNotifParamDto.MER
            THURSDAY -> SignoWaterPeriodNotifParamDto.JEU
            FRIDAY -> SignoWaterPeriodNotifParamDto.VEN
            SATURDAY -> SignoWaterPeriodNotifParamDto.SAM
            SUNDAY -> SignoWaterPeriodNotifParamDto.DIM
        }
}
