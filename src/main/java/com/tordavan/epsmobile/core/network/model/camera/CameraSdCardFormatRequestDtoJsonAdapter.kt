/*
 * Converts between JSON objects and CameraSdCardFormatRequestDto with Moshi, mapping the keys
 * idSession and idCamera. A single String adapter from the given Moshi handles both fields.
 * fromJson accepts the keys in any order, skips others, and requires both to be present and
 * non-null. toJson writes idSession and then idCamera.
 */
package com.tordavan.epsmobile.core.network.model.camera


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class CameraSdCardFormatRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraSdCardFormatRequestDto>() {

    val options: JsonReader.Options

    val stringAdapter: JsonAdapter<String>

    init {
        options = JsonReader.Options.of("idSession", "idCamera")
        // The same String adapter is reused for idCamera; the name idSession only labels the
        // lookup.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "idSession")
    }

    override fun toString(): String {
        // The capacity of 50 equals the label length: 21 for the prefix, 28 for the class name and
        // 1 for the parenthesis.
        return buildString(50) { append("GeneratedJsonAdapter(CameraSdCardFormatRequestDto)") }
    }

    override fun fromJson(reader: JsonReader): CameraSdCardFormatRequestDto {
        reader.beginObject()
        var str: String? = null
        var str2: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> str = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)
                1 -> str2 = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("idCamera", "idCamera", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both ids are missing, idSession is reported because it is checked first. A present
        // idSession with no idCamera reaches the final throw.
        if (str == null) {
            throw JsonUtil.missingProperty("idSession", "idSession", reader)
        }
        if (str2 != null) {
            return CameraSdCardFormatRequestDto(str, str2)
        }
        throw JsonUtil.missingProperty("idCamera", "idCamera", reader)
    }

    override fun toJson(writer: JsonWriter, cameraSdCardFormatRequestDto: CameraSdCardFormatRequestDto?) {
        if (cameraSdCardFormatRequestDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, cameraSdCardFormatRequestDto.idSession)
        writer.name("idCamera")
        stringAdapter.toJson(writer, cameraSdCardFormatRequestDto.idCamera)
        writer.endObject()
    }
}
