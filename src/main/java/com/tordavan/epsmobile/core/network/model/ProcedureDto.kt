/*
 * Plain enum with three constants and no fields or behaviour.
 */
package com.tordavan.epsmobile.core.network.model

enum class ProcedureDto {
    INFORMATION,
    INTERVENTION,
    BOTH
}
