/*
 * Maps SponsoringRequestDto.PhoneNumber to and from an object with required number and prefix
 * strings. The keys may come in any order, because the values are held in locals and checked only
 * after the object ends. Keys other than these two are skipped.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SponsoringRequestDto_PhoneNumberJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SponsoringRequestDto.PhoneNumber>() {
    private val options = JsonReader.Options.of("number", "prefix")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    override fun fromJson(reader: JsonReader): SponsoringRequestDto.PhoneNumber {
        reader.beginObject()
        var number: String? = null
        var prefix: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields share one non-null String adapter; a JSON null for either throws
                // immediately with that field's name.
                0 -> number = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("number", "number", reader)
                1 -> prefix = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("prefix", "prefix", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys are reported number first: {"prefix":"+33"} fails on number, and so does
        // {}.
        return SponsoringRequestDto.PhoneNumber(
            number = number ?: throw JsonUtil.missingProperty("number", "number", reader),
            prefix = prefix ?: throw JsonUtil.missingProperty("prefix", "prefix", reader),
        )
    }

    /**
     * Refuses a null value and writes number before prefix.
     */
    override fun toJson(writer: JsonWriter, value: SponsoringRequestDto.PhoneNumber?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("prefix")
        stringAdapter.toJson(writer, value.prefix)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SponsoringRequestDto.PhoneNumber").append(')')
    }
}
