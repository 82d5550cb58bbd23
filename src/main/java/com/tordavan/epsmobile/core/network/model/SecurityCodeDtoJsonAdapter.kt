/*
 * Reads and writes SecurityCodeDto as a JSON object with typeCodeConfidentiel and valeur. The type
 * goes through the enum adapter Moshi provides for SecurityCodeDto.Type and is required, while
 * valeur is an optional string. Parsing collects both fields in locals and builds the DTO once the
 * object is closed, failing only when the type is null or missing.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SecurityCodeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecurityCodeDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("typeCodeConfidentiel", "valeur")

    /**
     * Moshi's enum adapter matches JSON strings against the constant names, so "AUTRE" maps to
     * Type.AUTRE. An unlisted string makes it throw.
     */
    private val typeCodeConfidentielAdapter: JsonAdapter<SecurityCodeDto.Type> =
        moshi.adapter(SecurityCodeDto.Type::class.java, emptySet(), "typeCodeConfidentiel")

    /**
     * Nullable so that a JSON null valeur is accepted and kept as null.
     */
    private val valeurAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "valeur")

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): SecurityCodeDto {
        var typeCodeConfidentiel: SecurityCodeDto.Type? = null
        var valeur: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> typeCodeConfidentiel = typeCodeConfidentielAdapter.fromJson(reader)
                    ?: throw unexpectedNull("typeCodeConfidentiel", "typeCodeConfidentiel", reader)

                1 -> valeur = valeurAdapter.fromJson(reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // {"typeCodeConfidentiel":"ABONNEMENT"} succeeds with valeur null, while {"valeur":"x"}
        // throws missingProperty.
        return SecurityCodeDto(
            typeCodeConfidentiel = typeCodeConfidentiel
                ?: throw missingProperty("typeCodeConfidentiel", "typeCodeConfidentiel", reader),
            valeur = valeur
        )
    }

    /**
     * Both keys are always emitted in this order. A null valeur is passed to the writer as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: SecurityCodeDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("typeCodeConfidentiel")
        typeCodeConfidentielAdapter.toJson(writer, value.typeCodeConfidentiel)
        writer.name("valeur")
        valeurAdapter.toJson(writer, value.valeur)
        writer.endObject()
    }

    /**
     * 37 = 21 prefix characters + 15 for the class name + 1 parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SecurityCodeDto").append(')')
    }
}
