/*
 * Bill record with a type, date, amount, a VAT flag and a PDF availability flag. Unlike several
 * sibling models, it is neither Serializable nor Parcelable.
 */
package com.tordavan.epsmobile.core.model

data class Bill(val id: Long, val type: Type, val date: Long, val amount: Float, val includingVat: Boolean, val pdfAvailable: Boolean) {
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
