/*
 * Converts DownloadCameraRecordResponseDto to and from a JSON object whose only key is url.
 * fromJson skips any other key, rejects an explicit null at once, and fails after the object
 * closes if url never appeared. toJson always writes exactly that one key.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DownloadCameraRecordResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadCameraRecordResponseDto>() {
    /**
     * Index 0 from selectName stands for url; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    override fun fromJson(reader: JsonReader): DownloadCameraRecordResponseDto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // The unknown name is still pending after selectName, so it is skipped first
                    // and then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because this check runs after endObject, an empty object {} is fully consumed before
        // missingProperty is thrown.
        return DownloadCameraRecordResponseDto(
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadCameraRecordResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(")
            append("DownloadCameraRecordResponseDto")
            append(')')
        }
}
