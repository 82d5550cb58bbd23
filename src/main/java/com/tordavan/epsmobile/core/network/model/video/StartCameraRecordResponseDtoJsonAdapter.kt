/*
 * Converts StartCameraRecordResponseDto to and from a one-key JSON object holding idRecord.
 * fromJson skips every other key and requires idRecord to be present and non-null. toJson writes
 * that one key.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StartCameraRecordResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartCameraRecordResponseDto>() {
    /**
     * Capacity 50 is the 21-character prefix, the 28-character class name and one parenthesis.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("StartCameraRecordResponseDto").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("idRecord")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idRecord")

    public override fun fromJson(reader: JsonReader): StartCameraRecordResponseDto {
        var idRecord: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null idRecord throws here, while an absent one throws only after the object is
                // closed.
                0 -> idRecord = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idRecord",
                        "idRecord", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} reaches this line with idRecord still null and fails with the
        // missing-property error.
        return StartCameraRecordResponseDto(
            idRecord = idRecord ?: throw missingProperty("idRecord", "idRecord", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StartCameraRecordResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idRecord")
        stringAdapter.toJson(writer, value_.idRecord)
        writer.endObject()
    }
}
