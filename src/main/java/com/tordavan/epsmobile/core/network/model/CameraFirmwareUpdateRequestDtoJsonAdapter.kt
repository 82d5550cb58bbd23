/*
 * Converts a JSON object holding the two string keys idSession and idCamera to and from a
 * CameraFirmwareUpdateRequestDto. Both keys are required when reading. Both are always written, in
 * the same fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CameraFirmwareUpdateRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraFirmwareUpdateRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera")
    /**
     * A single string delegate serves both fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    override fun fromJson(reader: JsonReader): CameraFirmwareUpdateRequestDto {
        var idSession: String? = null; var idCamera: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The else branch takes the -1 that selectName returns for any unknown key; a repeated
            // known key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> idSession =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                1 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera", "idCamera", reader)
                else -> {
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so idSession must stay first and idCamera second to match
        // the constructor.
        return CameraFirmwareUpdateRequestDto(
            idSession ?: throw missingProperty("idSession", "idSession", reader),
            idCamera ?: throw missingProperty("idCamera", "idCamera", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CameraFirmwareUpdateRequestDto?) {
        // Null is refused instead of being written as JSON null; the message points to the
        // nullSafe wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idSession"); stringAdapter.toJson(writer, value.idSession)
        writer.name("idCamera"); stringAdapter.toJson(writer, value.idCamera)
        writer.endObject()
    }

    override fun toString() =
        "GeneratedJsonAdapter(CameraFirmwareUpdateRequestDto)"
}
