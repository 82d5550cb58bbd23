/*
 * Reads and writes StartCameraRecordRequestDto as a JSON object with the keys idSession and
 * idCamera, through one shared String adapter. fromJson collects values into nullable locals while
 * scanning keys and skips unknown keys. It constructs the DTO only after endObject, at which point
 * each missing key raises Moshi's missing-property error.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StartCameraRecordRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartCameraRecordRequestDto>() {
    /**
     * Capacity 49 equals 21 characters for the prefix, 27 for the class name and one for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("StartCameraRecordRequestDto").append(')')
        }

    /**
     * Index 0 is idSession and index 1 is idCamera in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    public override fun fromJson(reader: JsonReader): StartCameraRecordRequestDto {
        var idSession: String? = null
        var idCamera: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here rather than being treated as absent. A repeated
                // key overwrites the earlier value.
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
                        "idSession", reader)
                1 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera",
                        "idCamera", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"idCamera":"x","extra":1} skips extra, then throws on the missing idSession.
        return StartCameraRecordRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            idCamera = idCamera ?: throw missingProperty("idCamera", "idCamera", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StartCameraRecordRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("idCamera")
        stringAdapter.toJson(writer, value_.idCamera)
        writer.endObject()
    }
}
