/*
 * Maps SponsoringRequestDto.Email to and from an object holding one required string under the key
 * value; unknown keys are skipped, and a null or missing value makes parsing fail.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SponsoringRequestDto_EmailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SponsoringRequestDto.Email>() {
    private val options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): SponsoringRequestDto.Email {
        reader.beginObject()
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here; the error reports the property as value__ and the JSON
                // key as value.
                0 -> value = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Value is still null here only when the key never appeared, so that case gets the
        // missing-property error instead.
        return SponsoringRequestDto.Email(
            value = value ?: throw JsonUtil.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Null input throws rather than being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SponsoringRequestDto.Email?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SponsoringRequestDto.Email").append(')')
    }
}
