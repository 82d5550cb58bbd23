/*
 * Serializes AppointmentSaveRequestDto to and from a JSON object with eight keys, using three
 * shared adapters. String covers idSession, idPlanning, from, to and latestFinishingTime, Int
 * covers idMessage, and Long covers appointmentDate and duration. fromJson reads keys in any order
 * into nullable locals and builds the object only after endObject, so it never returns a partly
 * filled DTO. toJson writes the keys in options order, with duration before latestFinishingTime.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AppointmentSaveRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentSaveRequestDto>() {
    /**
     * Each key's position here is the number selectName returns for it, from 0 for idSession to 7
     * for latestFinishingTime. The when branches and this list must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idPlanning",
        "idMessage", "appointmentDate", "from", "to", "duration", "latestFinishingTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "idSession")

    /**
     * idMessage is read through the Int adapter, so in the JSON it has to be a number, unlike the
     * string idMessage of the cancel request.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "idMessage")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "appointmentDate")

    override fun fromJson(reader: JsonReader): AppointmentSaveRequestDto {
        var idSession: String? = null
        var idPlanning: String? = null
        var idMessage: Int? = null
        var appointmentDate: Long? = null
        var from: String? = null
        var to: String? = null
        var duration: Long? = null
        var latestFinishingTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields only 0 to 7 or -1, and each of these has a branch, so every key is
            // either stored or skipped.
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
                        "idSession", reader)
                1 -> idPlanning = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idPlanning",
                        "idPlanning", reader)
                // A present key whose value is JSON null fails at once with unexpectedNull. A
                // repeated key simply overwrites the earlier value.
                2 -> idMessage = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idMessage",
                        "idMessage", reader)
                3 -> appointmentDate = longAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("appointmentDate", "appointmentDate", reader)
                4 -> from = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("from",
                        "from", reader)
                5 -> to = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("to", "to",
                        reader)
                6 -> duration = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("duration",
                        "duration", reader)
                7 -> latestFinishingTime = stringAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("latestFinishingTime", "latestFinishingTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skip calls are needed: without skipName, the loop would read the
                    // unknown value as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so a body of {} fails on idSession, and one with every
        // key but duration fails on duration.
        return AppointmentSaveRequestDto(
            idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            idPlanning = idPlanning ?: throw JsonUtil.missingProperty("idPlanning", "idPlanning", reader),
            idMessage = idMessage ?: throw JsonUtil.missingProperty("idMessage", "idMessage", reader),
            appointmentDate = appointmentDate ?: throw
                JsonUtil.missingProperty("appointmentDate", "appointmentDate", reader),
            from = from ?: throw JsonUtil.missingProperty("from", "from", reader),
            to = to ?: throw JsonUtil.missingProperty("to", "to", reader),
            duration = duration ?: throw JsonUtil.missingProperty("duration", "duration", reader),
            latestFinishingTime = latestFinishingTime ?: throw
                JsonUtil.missingProperty("latestFinishingTime", "latestFinishingTime", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so a nullable property or list element of
     * this type needs the adapter wrapped.
     */
    override fun toJson(writer: JsonWriter, value_: AppointmentSaveRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("idPlanning")
        stringAdapter.toJson(writer, value_.idPlanning)
        writer.name("idMessage")
        intAdapter.toJson(writer, value_.idMessage)
        writer.name("appointmentDate")
        longAdapter.toJson(writer, value_.appointmentDate)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("latestFinishingTime")
        stringAdapter.toJson(writer, value_.latestFinishingTime)
        writer.endObject()
    }

    /**
     * 47 is the exact result length: 21 for the prefix, 25 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AppointmentSaveRequestDto").append(')')
    }
}
