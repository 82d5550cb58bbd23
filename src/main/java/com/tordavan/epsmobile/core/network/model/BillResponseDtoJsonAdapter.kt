/*
 * Converts a six-key JSON object to and from a BillResponseDto with Moshi. Reading keeps each
 * recognised value in a nullable local, picked by the key's position in the options table. The DTO
 * is built only once the object closes, so an absent key fails after the whole object has been
 * read. Writing emits the same six keys in a fixed order through the same delegate adapters, which
 * are obtained once from the Moshi instance at construction.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BillResponseDtoJsonAdapter (
    moshi: Moshi,
): JsonAdapter<BillResponseDto>() {
    /**
     * selectName returns the position of a name in this list, so the when branches in fromJson
     * depend on this order; inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idInvoice", "date", "amount", "libelle", "includingVat", "pdfAvailable",
    )

    /**
     * Delegates are shared between fields of the same type: this one serves idInvoice and date,
     * and booleanAdapter serves includingVat and pdfAvailable.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "idInvoice")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(),
        "amount")

    private val typeAdapter: JsonAdapter<BillResponseDto.Type> =
        moshi.adapter(BillResponseDto.Type::class.java, emptySet(), "libelle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "includingVat")

    override fun fromJson(reader: JsonReader): BillResponseDto {
        var idInvoice: Long? = null
        var date: Long? = null
        var amount: Float? = null
        var libelle: BillResponseDto.Type? = null
        var includingVat: Boolean? = null
        var pdfAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1; its name and its whole value, nested or not, are skipped,
            // so extra fields never fail the parse.
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                 // A key repeated in the input is reassigned, so its last occurrence wins, and a
                 // null result from a delegate becomes an unexpectedNull error.
                 when (index) {
                     0 -> {
                         idInvoice = longAdapter.fromJson(reader) ?: throw unexpectedNull("idInvoice", "idInvoice", reader)
                     }
                     1 -> {
                         date = longAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date", reader)
                     }
                     2 -> {
                         amount = floatAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount", reader)
                     }
                     3 -> {
                         libelle = typeAdapter.fromJson(reader) ?: throw unexpectedNull("libelle", "libelle", reader)
                     }
                     4 -> {
                         includingVat = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("includingVat", "includingVat", reader)
                     }
                     5 -> {
                         pdfAvailable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("pdfAvailable", "pdfAvailable", reader)
                     }
                 }
            }
        }
        reader.endObject()
        // For example, an object with every key except pdfAvailable fills five locals and then
        // throws missingProperty for pdfAvailable here.
        return BillResponseDto(
            idInvoice = idInvoice ?: throw missingProperty("idInvoice", "idInvoice", reader),
            date = date ?: throw missingProperty("date", "date", reader),
            amount = amount ?: throw missingProperty("amount", "amount", reader),
            libelle = libelle ?: throw missingProperty("libelle", "libelle", reader),
            includingVat = includingVat ?: throw missingProperty("includingVat", "includingVat", reader),
            pdfAvailable = pdfAvailable ?: throw missingProperty("pdfAvailable", "pdfAvailable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BillResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idInvoice")
        longAdapter.toJson(writer, value.idInvoice)

        writer.name("date")
        longAdapter.toJson(writer, value.date)

        writer.name("amount")
        floatAdapter.toJson(writer, value.amount)

        writer.name("libelle")
        typeAdapter.toJson(writer, value.libelle)

        writer.name("includingVat")
        booleanAdapter.toJson(writer, value.includingVat)

        writer.name("pdfAvailable")
        booleanAdapter.toJson(writer, value.pdfAvailable)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact length of the label: 21 characters for the prefix, 15 for
        // the class name and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("BillResponseDto").append(')')
        }
    }
}
