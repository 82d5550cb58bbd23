/*
 * Converts AppointmentCancelRequestDto to and from a JSON object with the required string keys
 * idSession and idMessage. fromJson stores each key's value in a nullable local as it appears, in
 * any order, and builds the object only after the closing brace. toJson writes both keys in a
 * fixed order through one shared String adapter.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AppointmentCancelRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentCancelRequestDto>() {
    /**
     * selectName returns a key's index in this list (0 for idSession, 1 for idMessage) or -1 for
     * any other key, so the when branches must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "idSession")

    override fun fromJson(reader: JsonReader): AppointmentCancelRequestDto {
        var idSession: String? = null
        var idMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, its last value wins. An explicit JSON null fails here
                // with unexpectedNull, while an absent key is caught later by missingProperty.
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
                        "idSession", reader)
                1 -> idMessage = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idMessage",
                        "idMessage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentCancelRequestDto(
            idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            idMessage = idMessage ?: throw JsonUtil.missingProperty("idMessage", "idMessage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentCancelRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("idMessage")
        stringAdapter.toJson(writer, value_.idMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AppointmentCancelRequestDto").append(')')
    }
}
