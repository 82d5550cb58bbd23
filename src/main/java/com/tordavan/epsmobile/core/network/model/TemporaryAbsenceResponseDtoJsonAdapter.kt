/*
 * Reads and writes TemporaryAbsenceResponseDto as a flat JSON object of five required keys.
 * fromJson reads every key in one pass of selectName and keeps each value in a nullable local
 * until endObject. It then builds the DTO and throws a JsonDataException for any key that was
 * absent. Keys it does not know are skipped, so extra fields do not stop parsing. toJson writes
 * the five keys in declaration order, and each instance looks up its three child adapters once and
 * reuses them across calls.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TemporaryAbsenceResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemporaryAbsenceResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "dateDebut", "dateFin",
            "description", "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    /**
     * Enum values are matched by constant name, so type must be exactly EN_COURS, A_VENIR or
     * PASSE. Any other string fails inside this adapter before the DTO is built.
     */
    private val typeAdapter: JsonAdapter<TemporaryAbsenceResponseDto.Type> =
            moshi.adapter(TemporaryAbsenceResponseDto.Type::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): TemporaryAbsenceResponseDto {
        var id: Long? = null
        var dateDebut: Long? = null
        var dateFin: Long? = null
        var description: String? = null
        var type: TemporaryAbsenceResponseDto.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> dateDebut = longAdapter.fromJson(reader) ?: throw
                        unexpectedNull("dateDebut", "dateDebut", reader)
                2 -> dateFin = longAdapter.fromJson(reader) ?: throw
                        unexpectedNull("dateFin", "dateFin", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("description", "description", reader)
                4 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required-field checks run here, after the whole object has been consumed. An absent
        // dateFin is therefore reported only once the reader has passed the end of the object.
        return TemporaryAbsenceResponseDto(
            id = id ?: throw missingProperty("id", "id", reader),
            dateDebut = dateDebut ?: throw missingProperty("dateDebut", "dateDebut", reader),
            dateFin = dateFin ?: throw missingProperty("dateFin", "dateFin", reader),
            description = description ?: throw missingProperty("description", "description", reader),
            type = type ?: throw missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemporaryAbsenceResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("dateDebut")
        longAdapter.toJson(writer, value.dateDebut)
        writer.name("dateFin")
        longAdapter.toJson(writer, value.dateFin)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 49 = 21 prefix characters + 27 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TemporaryAbsenceResponseDto").append(')') }
}
