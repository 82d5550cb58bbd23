/*
 * Converts between JSON objects and CameraSdCardFormatResponseDto with Moshi, mapping the keys
 * status and pourcent. It gets an enum adapter and an Int adapter from the given Moshi. fromJson
 * reads the keys in any order, skips unknown ones, and fails if either value is null or absent.
 * toJson writes status first and then pourcent.
 */
package com.tordavan.epsmobile.core.network.model.camera


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class CameraSdCardFormatResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraSdCardFormatResponseDto>() {

    val intAdapter: JsonAdapter<Int>

    val options: JsonReader.Options

    val statusAdapter: JsonAdapter<CameraSdCardFormatResponseDto.Status>

    init {
        // selectName returns 0 for status and 1 for pourcent, so reordering this list would swap
        // the when branches in fromJson.
        options = JsonReader.Options.of("status", "pourcent")
        statusAdapter = moshi.adapter(CameraSdCardFormatResponseDto.Status::class.java, emptySet(), "status")
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "pourcent")
    }

    override fun toString(): String {
        // The capacity of 51 is the label length: 21 for the prefix, 29 for the class name and 1
        // for the parenthesis.
        return buildString(51) { append("GeneratedJsonAdapter(CameraSdCardFormatResponseDto)") }
    }

    override fun fromJson(reader: JsonReader): CameraSdCardFormatResponseDto {
        reader.beginObject()
        var status: CameraSdCardFormatResponseDto.Status? = null
        var num: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                // A JSON null for pourcent throws here during the loop, whereas an absent key
                // throws only after endObject.
                1 -> num = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("pourcent", "pourcent", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status is checked before num, so an empty object reports status as the missing property.
        if (status == null) {
            throw JsonUtil.missingProperty("status", "status", reader)
        }
        if (num != null) {
            return CameraSdCardFormatResponseDto(status, num)
        }
        throw JsonUtil.missingProperty("pourcent", "pourcent", reader)
    }

    override fun toJson(writer: JsonWriter, cameraSdCardFormatResponseDto: CameraSdCardFormatResponseDto?) {
        if (cameraSdCardFormatResponseDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, cameraSdCardFormatResponseDto.status)
        writer.name("pourcent")
        intAdapter.toJson(writer, cameraSdCardFormatResponseDto.pourcent)
        writer.endObject()
    }
}
