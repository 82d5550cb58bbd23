/*
 * Converts a JSON object holding a status value and an integer pourcent to and from a
 * CameraFirmwareUpdateResponseDto. Both keys are required on reading and are always written in the
 * same order. The enum and int values go through delegates taken from the Moshi instance.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CameraFirmwareUpdateResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraFirmwareUpdateResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "pourcent")
    /**
     * status values are decoded and encoded by whichever adapter the Moshi instance provides for
     * the Status enum.
     */
    private val statusAdapter = moshi.adapter<CameraFirmwareUpdateResponseDto.Status>(
        CameraFirmwareUpdateResponseDto.Status::class.java, emptySet(), "status"
    )
    /**
     * pourcent is handled as a primitive int.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "pourcent")

    override fun fromJson(reader: JsonReader): CameraFirmwareUpdateResponseDto {
        var status: CameraFirmwareUpdateResponseDto.Status? = null
        var pourcent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1, returned for an unknown key, falls to else and is skipped; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                1 -> pourcent = intAdapter.fromJson(reader) ?: throw unexpectedNull("pourcent", "pourcent", reader)
                else -> {
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional: status first, then pourcent, as the constructor declares
        // them.
        return CameraFirmwareUpdateResponseDto(
            status ?: throw missingProperty("status", "status", reader),
            pourcent ?: throw missingProperty("pourcent", "pourcent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CameraFirmwareUpdateResponseDto?) {
        // Null is refused here rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status"); statusAdapter.toJson(writer, value.status)
        writer.name("pourcent"); intAdapter.toJson(writer, value.pourcent)
        writer.endObject()
    }

    override fun toString() =
        "GeneratedJsonAdapter(CameraFirmwareUpdateResponseDto)"
}
