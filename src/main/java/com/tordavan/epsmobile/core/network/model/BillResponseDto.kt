/*
 * Holds one bill: an id, a Long date, a Float amount, a category from a fixed enum, and two flags
 * for VAT and PDF.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillResponseDto(
    val idInvoice: Long,
    val date: Long,
    val amount: Float,
    val libelle: Type,
    val includingVat: Boolean,
    val pdfAvailable: Boolean,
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
    TLS_WEEK,
  }
}
