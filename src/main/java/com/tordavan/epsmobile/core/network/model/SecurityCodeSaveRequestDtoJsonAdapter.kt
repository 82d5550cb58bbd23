/*
 * Serialises SecurityCodeSaveRequestDto as a JSON object holding idSession and a nested
 * codeConfidentiel object. The nested object is handed to the SecurityCodeDto adapter obtained
 * from Moshi, so that adapter's own required-field rules apply inside this one. Both outer
 * properties are required: a null value fails during the key loop, and an absent key fails after
 * endObject.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SecurityCodeSaveRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecurityCodeSaveRequestDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "codeConfidentiel")

    private val idSessionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idSession")

    /**
     * Resolved through Moshi, so it is whichever adapter is registered for SecurityCodeDto. Errors
     * raised inside it surface from this adapter's fromJson.
     */
    private val codeConfidentielAdapter: JsonAdapter<SecurityCodeDto> =
        moshi.adapter(SecurityCodeDto::class.java, emptySet(), "codeConfidentiel")

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): SecurityCodeSaveRequestDto {
        var idSession: String? = null
        var codeConfidentiel: SecurityCodeDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 covers keys outside options, and skipValue skips a nested object or array as a
            // whole.
            when (reader.selectName(options)) {
                0 -> idSession = idSessionAdapter.fromJson(reader)
                    ?: throw unexpectedNull("idSession", "idSession", reader)

                1 -> codeConfidentiel = codeConfidentielAdapter.fromJson(reader)
                    ?: throw unexpectedNull("codeConfidentiel", "codeConfidentiel", reader)

                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // With {"idSession":"s"} alone, construction reaches codeConfidentiel and throws
        // missingProperty.
        return SecurityCodeSaveRequestDto(
            idSession = idSession
                ?: throw missingProperty("idSession", "idSession", reader),
            codeConfidentiel = codeConfidentiel
                ?: throw missingProperty("codeConfidentiel", "codeConfidentiel", reader)
        )
    }

    /**
     * Null DTOs are rejected. The nested object is written by the same adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value: SecurityCodeSaveRequestDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idSession")
        idSessionAdapter.toJson(writer, value.idSession)
        writer.name("codeConfidentiel")
        codeConfidentielAdapter.toJson(writer, value.codeConfidentiel)
        writer.endObject()
    }

    /**
     * 48 = 21 prefix characters + 26 for the class name + 1 parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SecurityCodeSaveRequestDto").append(')')
    }
}
