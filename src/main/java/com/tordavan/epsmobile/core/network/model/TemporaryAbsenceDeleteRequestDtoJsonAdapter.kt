/*
 * Converts TemporaryAbsenceDeleteRequestDto to and from a JSON object with the keys idSession and
 * id, using Moshi. fromJson walks the object once and matches each key against the options table.
 * It keeps each value in a nullable local and builds the DTO only after endObject, so a key that
 * is missing or null fails with a JsonDataException naming it. toJson writes both keys in a fixed
 * order through child adapters that the constructor looks up once.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TemporaryAbsenceDeleteRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemporaryAbsenceDeleteRequestDto>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson: 0 is idSession and 1 is id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): TemporaryAbsenceDeleteRequestDto {
        var idSession: String? = null
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
                    "idSession", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemporaryAbsenceDeleteRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            id = id ?: throw missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemporaryAbsenceDeleteRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact length of the label: 21 for the prefix, 32 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("TemporaryAbsenceDeleteRequestDto").append(')')
    }
}
