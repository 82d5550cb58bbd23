/*
 * Holds one bill's identifier, kind, timestamp, amount, and flags for whether the amount includes
 * VAT and whether a PDF exists.
 */
package com.tordavan.epsmobile.database.model

data class BillEntity(
    val id: Long,
    val type: Type,
    val date: Long,
    val amount: Float,
    val includingVat: Boolean,
    val pdfAvailable: Boolean
) {
    enum class Type {
        MONTH_SUBSCRIPTION,
        SUBSCRIPTION,
        BUY_MATERIAL,
        GUARD_ROUND,
        SECURITY_INTERVENTION,
        TECHNICAL_INTERVENTION,
        MANUAL,
        UNRECOVERED_EQUIPMENT,
        REJECTION,
        TLS_WEEK
    }
}
