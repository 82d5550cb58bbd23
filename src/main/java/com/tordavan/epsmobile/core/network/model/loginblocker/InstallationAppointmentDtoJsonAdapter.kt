/*
 * Reads and writes InstallationAppointmentDto as a flat JSON object with the keys idMission,
 * heureArrivee, heureDepart, duree and date. fromJson matches each key by its index in the options
 * table and keeps the value in a nullable local, so unknown keys are skipped and key order does
 * not matter. It constructs the DTO only once the object is closed, checking that all five keys
 * were seen. toJson writes the same five keys in a fixed order. Three delegate adapters obtained
 * from Moshi serve the five fields.
 */
package com.tordavan.epsmobile.core.network.model.loginblocker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class InstallationAppointmentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstallationAppointmentDto>() {
    /**
     * Branch 0 is idMission and branch 4 is date. Inserting a name anywhere but the end shifts
     * every later branch in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idMission", "heureArrivee", "heureDepart", "duree", "date")

    /**
     * This primitive long adapter reads and writes both idMission and date, so both must be JSON
     * numbers.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet<Annotation>(), "idMission")

    /**
     * This String adapter serves both heureArrivee and heureDepart.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "heureArrivee")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "duree")

    override fun fromJson(reader: JsonReader): InstallationAppointmentDto {
        var idMission: Long? = null
        var heureArrivee: String? = null
        var heureDepart: String? = null
        var duree: Int? = null
        var date: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the five keys ends in an exception rather than a null
                // field, because every property is non-nullable.
                0 -> idMission =
                    longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "idMission", "idMission", reader,
                    )

                1 -> heureArrivee =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "heureArrivee", "heureArrivee", reader,
                    )

                2 -> heureDepart =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "heureDepart", "heureDepart", reader,
                    )

                3 -> duree =
                    intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "duree", "duree", reader,
                    )

                4 -> date =
                    longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "date", "date", reader,
                    )

                -1 -> {
                    // An unknown key is dropped together with its entire value, nested objects
                    // included, so extra fields sent by the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis check catches a key that never appeared. For example, an object lacking duree
        // throws missingProperty for duree even if the other four are valid. If a key repeats, the
        // last value wins.
        return InstallationAppointmentDto(
            idMission = idMission ?: throw JsonUtil.missingProperty("idMission", "idMission", reader),
            heureArrivee =
                heureArrivee
                    ?: throw JsonUtil.missingProperty("heureArrivee", "heureArrivee", reader),
            heureDepart =
                heureDepart
                    ?: throw JsonUtil.missingProperty("heureDepart", "heureDepart", reader),
            duree = duree ?: throw JsonUtil.missingProperty("duree", "duree", reader),
            date = date ?: throw JsonUtil.missingProperty("date", "date", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: InstallationAppointmentDto?,
    ) {
        // A null DTO is refused here, and callers that need to write null must wrap this adapter
        // with nullSafe().
        val dto = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("idMission")
        longAdapter.toJson(writer, dto.idMission)
        writer.name("heureArrivee")
        stringAdapter.toJson(writer, dto.heureArrivee)
        writer.name("heureDepart")
        stringAdapter.toJson(writer, dto.heureDepart)
        writer.name("duree")
        intAdapter.toJson(writer, dto.duree)
        writer.name("date")
        longAdapter.toJson(writer, dto.date)
        writer.endObject()
    }

    /**
     * 48 is the exact text length: 21 for the prefix, 26 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("InstallationAppointmentDto").append(')')
        }
}
