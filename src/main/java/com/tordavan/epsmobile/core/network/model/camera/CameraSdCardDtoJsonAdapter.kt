/*
 * Converts between JSON objects and CameraSdCardDto with Moshi, mapping seven keys to the
 * constructor arguments. The init block fetches one delegate adapter per value type, and fields of
 * the same type share one adapter. fromJson collects values in any key order into nullable locals
 * and skips unknown keys. After endObject it rejects any missing required field, while
 * saveOnSDCard alone may stay null. toJson writes all seven keys in declaration order.
 */
package com.tordavan.epsmobile.core.network.model.camera


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class CameraSdCardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraSdCardDto>() {

    val booleanAdapter: JsonAdapter<Boolean>

    val doubleAdapter: JsonAdapter<Double>

    val longAdapter: JsonAdapter<Long>

    val privateModeAdapter: JsonAdapter<CameraSdCardDto.PrivateMode>

    val options: JsonReader.Options

    val sdCardStateAdapter: JsonAdapter<CameraSdCardDto.SdCardState>

    init {
        // The list order fixes the indices 0 to 6 that selectName returns, and those indices must
        // match the when branches in fromJson one for one.
        options = JsonReader.Options.of("autoRecordingOnPir", "formatedCorrectly", "freeSize", "totalSize", "freeSpacePourcent", "accesVideo", "saveOnSDCard")
        // One Boolean adapter serves both autoRecordingOnPir and formatedCorrectly, and one Long
        // adapter serves both freeSize and totalSize. The third argument names only the first
        // field that uses each adapter.
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "autoRecordingOnPir")
        longAdapter = moshi.adapter(Long::class.java, emptySet(), "freeSize")
        doubleAdapter = moshi.adapter(Double::class.java, emptySet(), "freeSpacePourcent")
        privateModeAdapter = moshi.adapter(CameraSdCardDto.PrivateMode::class.java, emptySet(), "accesVideo")
        sdCardStateAdapter = moshi.adapter(CameraSdCardDto.SdCardState::class.java, emptySet(), "saveOnSDCard")
    }

    override fun toString(): String {
        // The capacity of 37 is the exact label length: 21 for the prefix, 15 for the class name
        // and 1 for the parenthesis.
        return buildString(37) { append("GeneratedJsonAdapter(CameraSdCardDto)") }
    }

    override fun fromJson(reader: JsonReader): CameraSdCardDto {
        reader.beginObject()
        // Every local starts as null so that the checks after endObject can tell an absent key
        // from a present one. Only sdCardState may still be null when the object is built.
        var sdCardState: CameraSdCardDto.SdCardState? = null
        var bool: Boolean? = null
        var bool2: Boolean? = null
        var l10: Long? = null
        var l11: Long? = null
        var d10: Double? = null
        var privateMode: CameraSdCardDto.PrivateMode? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bool = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("autoRecordingOnPir", "autoRecordingOnPir", reader)
                1 -> bool2 = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("formatedCorrectly", "formatedCorrectly", reader)
                2 -> l10 = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("freeSize", "freeSize", reader)
                3 -> l11 = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("totalSize", "totalSize", reader)
                4 -> d10 = doubleAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("freeSpacePourcent", "freeSpacePourcent", reader)
                5 -> privateMode = privateModeAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("accesVideo", "accesVideo", reader)
                // saveOnSDCard is nullable
                6 -> sdCardState = sdCardStateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order and the first missing one is reported.
        // For example, an object holding only saveOnSDCard fails on autoRecordingOnPir.
        if (bool == null) {
            throw JsonUtil.missingProperty("autoRecordingOnPir", "autoRecordingOnPir", reader)
        }
        val booleanValue: Boolean = bool
        if (bool2 == null) {
            throw JsonUtil.missingProperty("formatedCorrectly", "formatedCorrectly", reader)
        }
        val booleanValue2: Boolean = bool2
        if (l10 == null) {
            throw JsonUtil.missingProperty("freeSize", "freeSize", reader)
        }
        val longValue: Long = l10
        if (l11 == null) {
            throw JsonUtil.missingProperty("totalSize", "totalSize", reader)
        }
        val longValue2: Long = l11
        if (d10 == null) {
            throw JsonUtil.missingProperty("freeSpacePourcent", "freeSpacePourcent", reader)
        }
        val doubleValue: Double = d10
        if (privateMode == null) {
            throw JsonUtil.missingProperty("accesVideo", "accesVideo", reader)
        }
        // saveOnSDCard is passed through exactly as read, including null, with no check of its
        // own.
        return CameraSdCardDto(booleanValue, booleanValue2, longValue, longValue2, doubleValue, privateMode, sdCardState)
    }

    override fun toJson(writer: JsonWriter, cameraSdCardDto: CameraSdCardDto?) {
        if (cameraSdCardDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("autoRecordingOnPir")
        booleanAdapter.toJson(writer, cameraSdCardDto.autoRecordingOnPir)
        writer.name("formatedCorrectly")
        booleanAdapter.toJson(writer, cameraSdCardDto.formatedCorrectly)
        writer.name("freeSize")
        longAdapter.toJson(writer, cameraSdCardDto.freeSize)
        writer.name("totalSize")
        longAdapter.toJson(writer, cameraSdCardDto.totalSize)
        writer.name("freeSpacePourcent")
        doubleAdapter.toJson(writer, cameraSdCardDto.freeSpacePourcent)
        writer.name("accesVideo")
        privateModeAdapter.toJson(writer, cameraSdCardDto.accesVideo)
        writer.name("saveOnSDCard")
        // A null saveOnSDCard is handed to sdCardStateAdapter unchanged, so what appears under
        // this key depends on that adapter and on how the writer handles nulls.
        sdCardStateAdapter.toJson(writer, cameraSdCardDto.saveOnSDCard)
        writer.endObject()
    }
}
