/*
 * Reads and writes StopCameraRecordRequestDto as a JSON object with the keys idSession, idCamera
 * and idRecord, all decoded by one shared String adapter. fromJson scans keys in any order into
 * nullable locals, drops unknown keys and constructs the DTO after endObject. toJson writes the
 * three keys in the order listed in options.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StopCameraRecordRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StopCameraRecordRequestDto>() {
    /**
     * Capacity 48 is 21 prefix characters plus the 26-character class name plus one parenthesis.
     */
    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("StopCameraRecordRequestDto").append(')')
        }

    /**
     * The positions here, 0 for idSession through 2 for idRecord, are the values matched in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera",
        "idRecord")

    /**
     * This adapter is reused for idCamera and idRecord as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    public override fun fromJson(reader: JsonReader): StopCameraRecordRequestDto {
        var idSession: String? = null
        var idCamera: String? = null
        var idRecord: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls throw immediately. A repeated key silently keeps its last value.
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
                        "idSession", reader)
                1 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera",
                        "idCamera", reader)
                2 -> idRecord = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idRecord",
                        "idRecord", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with idSession and idRecord present but idCamera absent, the first elvis passes
        // and the second throws.
        return StopCameraRecordRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            idCamera = idCamera ?: throw missingProperty("idCamera", "idCamera", reader),
            idRecord = idRecord ?: throw missingProperty("idRecord", "idRecord", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StopCameraRecordRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("idCamera")
        stringAdapter.toJson(writer, value_.idCamera)
        writer.name("idRecord")
        stringAdapter.toJson(writer, value_.idRecord)
        writer.endObject()
    }
}
