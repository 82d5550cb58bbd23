/*
 * Converts a stored bill entity into the bill model.
 */
package app.mapper

import com.tordavan.epsmobile.core.model.Bill
import com.tordavan.epsmobile.database.model.BillEntity

internal fun BillEntity.toBill(pdfAllowed: Boolean) = Bill(
    id = id,
    type = Bill.Type.values().firstOrNull {
        // A type name that matches no Bill.Type, ignoring case, becomes MONTH_SUBSCRIPTION; a PDF
        // counts as available only if the entity's flag and pdfAllowed are both true.
        it.name.equals(type.name, ignoreCase = true)
    } ?: Bill.Type.MONTH_SUBSCRIPTION,
    date = date,
    amount = amount,
    includingVat = includingVat,
    pdfAvailable = pdfAvailable and pdfAllowed,
)
