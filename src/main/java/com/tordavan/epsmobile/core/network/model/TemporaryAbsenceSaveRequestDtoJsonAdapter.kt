/*
 * Serializes TemporaryAbsenceSaveRequestDto to and from JSON with Moshi, treating id differently
 * from the other four keys. fromJson scans the object once, stores each matched key in a local and
 * skips unknown keys. It then requires idSession, dateDebut, dateFin and description when building
 * the DTO, but lets id stay null whether it was absent or explicitly null. toJson calls name for
 * all five keys in a fixed order. The String and Long adapters are looked up once and reused for
 * every matching property.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TemporaryAbsenceSaveRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemporaryAbsenceSaveRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "id",
            "dateDebut", "dateFin", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    /**
     * The boxed Long type gives a null-tolerant adapter. longAdapter below is built for the
     * primitive instead and serves the two required Long keys.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "dateDebut")

    override fun fromJson(reader: JsonReader): TemporaryAbsenceSaveRequestDto {
        var idSession: String? = null
        var id: Long? = null
        var dateDebut: Long? = null
        var dateFin: Long? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
                    "idSession", reader)
                // There is no null check here: a JSON null and a missing id both leave the local
                // at null, and the constructor accepts that.
                1 -> id = nullableLongAdapter.fromJson(reader)
                2 -> dateDebut = longAdapter.fromJson(reader) ?: throw
                        unexpectedNull("dateDebut", "dateDebut", reader)
                3 -> dateFin = longAdapter.fromJson(reader) ?: throw unexpectedNull("dateFin",
                    "dateFin", reader)
                4 -> description = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemporaryAbsenceSaveRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            id = id,
            dateDebut = dateDebut ?: throw missingProperty("dateDebut", "dateDebut", reader),
            dateFin = dateFin ?: throw missingProperty("dateFin", "dateFin", reader),
            description = description ?: throw missingProperty("description", "description",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemporaryAbsenceSaveRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("id")
        // With a null id this writes a JSON null, and whether the id key appears in the output
        // depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("dateDebut")
        longAdapter.toJson(writer, value.dateDebut)
        writer.name("dateFin")
        longAdapter.toJson(writer, value.dateFin)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * 52 = 21 prefix characters + 30 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TemporaryAbsenceSaveRequestDto").append(')') }
}
