/*
 * Converts IsCameraRecordingRequestDto to and from a JSON object with two required string keys,
 * idSession and idCamera. One shared String adapter handles both. fromJson reads the keys in any
 * order, skips unknown ones, and builds the DTO only after the object closes. A null value fails
 * immediately, while a missing key fails at the end. toJson writes idSession first, then idCamera.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class IsCameraRecordingRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IsCameraRecordingRequestDto>() {
    /**
     * The positions here must match the when branches: 0 is idSession and 1 is idCamera.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    override fun fromJson(reader: JsonReader): IsCameraRecordingRequestDto {
        // Both locals stay null until their key is read, so after the loop, null can only mean the
        // key was absent.
        var idSession: String? = null
        var idCamera: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    idSession = this.stringAdapter.fromJson(reader)
                    if (idSession == null) {
                        throw Util.unexpectedNull("idSession", "idSession", reader)
                    }
                }
                1 -> {
                    idCamera = this.stringAdapter.fromJson(reader)
                    if (idCamera == null) {
                        throw Util.unexpectedNull("idCamera", "idCamera", reader)
                    }
                }
                -1 -> {
                    // An unknown key is discarded together with its value, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"idSession":"a"} reaches this point with idCamera still null and throws
        // missingProperty for idCamera.
        return IsCameraRecordingRequestDto(
            idSession = idSession ?: throw Util.missingProperty("idSession", "idSession", reader),
            idCamera = idCamera ?: throw Util.missingProperty("idCamera", "idCamera", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: IsCameraRecordingRequestDto?) {
        // The adapter does not accept null itself; nullSafe() is required to handle it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        this.stringAdapter.toJson(writer, value.idSession)
        writer.name("idCamera")
        this.stringAdapter.toJson(writer, value.idCamera)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("IsCameraRecordingRequestDto")
            append(')')
        }
}
