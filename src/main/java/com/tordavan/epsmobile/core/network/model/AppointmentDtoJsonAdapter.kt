/*
 * Reads and writes AppointmentDto as a flat JSON object with six keys: four strings and two longs.
 * fromJson walks the object once, matching each key against options and storing its value in a
 * nullable local. After endObject, it checks that every local was set before calling the
 * constructor. toJson emits the six keys in a fixed order, reusing one String adapter and one Long
 * adapter for all fields of each type.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AppointmentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "appointmentDate",
        "from", "to", "latestFinishingTime", "duration")

    /**
     * The name passed here only labels the lookup. This one adapter serves id, from, to and
     * latestFinishingTime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "appointmentDate")

    override fun fromJson(reader: JsonReader): AppointmentDto {
        var id: String? = null
        var appointmentDate: Long? = null
        var from: String? = null
        var to: String? = null
        var latestFinishingTime: String? = null
        var duration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options list: 0 id, 1 appointmentDate, 2 from, 3 to, 4
            // latestFinishingTime, 5 duration. Reordering that list without the branches would
            // store values in the wrong fields.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
                        reader)
                1 -> appointmentDate = longAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("appointmentDate", "appointmentDate", reader)
                2 -> from = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("from",
                        "from", reader)
                3 -> to = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("to", "to",
                        reader)
                4 -> latestFinishingTime = stringAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("latestFinishingTime", "latestFinishingTime", reader)
                5 -> duration = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("duration",
                        "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported in constructor order, so for {"id":"a"} the error names
        // appointmentDate, the first missing key.
        return AppointmentDto(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            appointmentDate = appointmentDate ?: throw JsonUtil.missingProperty("appointmentDate",
                "appointmentDate", reader),
            from = from ?: throw JsonUtil.missingProperty("from", "from", reader),
            to = to ?: throw JsonUtil.missingProperty("to", "to", reader),
            latestFinishingTime = latestFinishingTime ?: throw
                JsonUtil.missingProperty("latestFinishingTime", "latestFinishingTime", reader),
            duration = duration ?: throw JsonUtil.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("appointmentDate")
        longAdapter.toJson(writer, value_.appointmentDate)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("latestFinishingTime")
        stringAdapter.toJson(writer, value_.latestFinishingTime)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 for
     * AppointmentDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AppointmentDto").append(')')
    }
}
