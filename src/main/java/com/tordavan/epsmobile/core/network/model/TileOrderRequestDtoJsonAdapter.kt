/*
 * Maps TileOrderRequestDto to and from a two-key JSON object. One String adapter serves both keys,
 * since neither carries qualifier annotations. fromJson collects both values in one pass, ignores
 * unknown keys, and fails with a JsonDataException if either key is null or absent. toJson writes
 * idSession and then tileOrder.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TileOrderRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TileOrderRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "tileOrder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    override fun fromJson(reader: JsonReader): TileOrderRequestDto {
        var idSession: String? = null
        var tileOrder: String? = null
        reader.beginObject()
        // A repeated key keeps only its last value. The loop ends once the reader has consumed
        // every name in the current object.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
                    "idSession", reader)
                1 -> tileOrder = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tileOrder",
                    "tileOrder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TileOrderRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            tileOrder = tileOrder ?: throw missingProperty("tileOrder", "tileOrder", reader)
        )
    }

    /**
     * value must be non-null, so a caller holding a nullable DTO needs the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value: TileOrderRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("tileOrder")
        stringAdapter.toJson(writer, value.tileOrder)
        writer.endObject()
    }

    /**
     * 41 = 21 prefix characters + 19 for the class name + 1, the exact label length.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TileOrderRequestDto").append(')') }
}
