/*
 * Reads and writes PublicRecordingAuthorization.NotNeeded as a JSON object with no fields. The
 * options table is empty, so selectName returns -1 for every key and each key is skipped. Any
 * object, such as {"x":1}, therefore reads as a new NotNeeded, while beginObject fails on anything
 * that is not an object.
 */
package com.tordavan.epsmobile.core.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PublicRecordingAuthorization_NotNeededJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicRecordingAuthorization.NotNeeded>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("PublicRecordingAuthorization.NotNeeded").append(')')
        }

    override fun fromJson(reader: JsonReader): PublicRecordingAuthorization.NotNeeded {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PublicRecordingAuthorization.NotNeeded()
    }

    /**
     * Always writes {}; a null value throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: PublicRecordingAuthorization.NotNeeded?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
