/*
 * Reads and writes CameraAutoRecordingRequestDto as a JSON object with three required, non-null
 * keys. fromJson fills one nullable local per key as selectName matches it and skips any other
 * key. After endObject it turns an absent key into a missing-property error. toJson writes the
 * keys in the same fixed order. One string adapter serves both id fields because they share a
 * type.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CameraAutoRecordingRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraAutoRecordingRequestDto>() {

    private val options = JsonReader.Options.of("idSession", "idCamera", "autoRecordingOnPir")

    /**
     * This adapter is shared by idSession and idCamera because both have the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idSession")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "autoRecordingOnPir")

    /**
     * The capacity of 51 matches the label length: 20 + 1 + 29 + 1.
     */
    override fun toString() = buildString(51) {
        append("GeneratedJsonAdapter")
        append("(")
        append("CameraAutoRecordingRequestDto")
        append(")")
    }

    @Suppress("NullableBooleanElvis")
    override fun fromJson(reader: JsonReader): CameraAutoRecordingRequestDto {
        var idSessionValue: String? = null
        var idCameraValue: String? = null
        var autoRecordingOnPirValue: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so autoRecordingOnPir gives 2, and
            // any key not listed gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    idSessionValue = stringAdapter.fromJson(reader)
                    if (idSessionValue == null) {
                        throw JsonUtil.unexpectedNull("idSession", "idSession", reader)
                    }
                }
                1 -> {
                    idCameraValue = stringAdapter.fromJson(reader)
                    if (idCameraValue == null) {
                        throw JsonUtil.unexpectedNull("idCamera", "idCamera", reader)
                    }
                }
                2 -> {
                    autoRecordingOnPirValue = booleanAdapter.fromJson(reader)
                    // A JSON null for the flag ends parsing with an unexpected-null error that
                    // names the key, instead of leaving the local unset.
                    if (autoRecordingOnPirValue == null) {
                        throw JsonUtil.unexpectedNull("autoRecordingOnPir", "autoRecordingOnPir", reader)
                    }
                }
                -1 -> {
                    // Both the name and its value must be consumed so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = CameraAutoRecordingRequestDto(
            idSession = idSessionValue ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            idCamera = idCameraValue ?: throw JsonUtil.missingProperty("idCamera", "idCamera", reader),
            autoRecordingOnPir = autoRecordingOnPirValue ?: throw JsonUtil.missingProperty("autoRecordingOnPir", "autoRecordingOnPir", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: CameraAutoRecordingRequestDto?) {
        // Writing null is refused; callers that need to write null must use the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("idCamera")
        stringAdapter.toJson(writer, value.idCamera)
        writer.name("autoRecordingOnPir")
        booleanAdapter.toJson(writer, value.autoRecordingOnPir)
        writer.endObject()
    }
}
