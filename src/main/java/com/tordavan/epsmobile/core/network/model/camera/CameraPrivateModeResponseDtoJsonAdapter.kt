/*
 * Converts between JSON objects and CameraPrivateModeResponseDto with Moshi, using the keys
 * accesLive and sound. The constructor gets one delegate adapter per field from the given Moshi.
 * fromJson reads keys in any order, skips other keys, and builds the object only after checking
 * that both values arrived. toJson writes both keys in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model.camera


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class CameraPrivateModeResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraPrivateModeResponseDto>() {

    val accesLiveAdapter: JsonAdapter<CameraPrivateModeResponseDto.PrivateMode>

    val options: JsonReader.Options

    val soundAdapter: JsonAdapter<CameraPrivateModeResponseDto.SoundState>

    init {
        // The position of each name is the index that selectName returns, so accesLive must stay
        // at 0 and sound at 1 to match the when branches in fromJson.
        options = JsonReader.Options.of("accesLive", "sound")
        accesLiveAdapter = moshi.adapter(CameraPrivateModeResponseDto.PrivateMode::class.java, emptySet(), "accesLive")
        soundAdapter = moshi.adapter(CameraPrivateModeResponseDto.SoundState::class.java, emptySet(), "sound")
    }

    override fun toString(): String {
        // The capacity of 50 is the exact length of the label: 21 characters of prefix, 28 of
        // class name and 1 closing parenthesis.
        return buildString(50) { append("GeneratedJsonAdapter(CameraPrivateModeResponseDto)") }
    }

    override fun fromJson(reader: JsonReader): CameraPrivateModeResponseDto {
        reader.beginObject()
        var privateMode: CameraPrivateModeResponseDto.PrivateMode? = null
        var soundState: CameraPrivateModeResponseDto.SoundState? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a JSON null fails here at once,
                // before the missing-key checks run.
                0 -> privateMode = accesLiveAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("accesLive", "accesLive", reader)
                1 -> soundState = soundAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("sound", "sound", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, with accesLive first, so an object that lacks both
        // keys reports accesLive.
        if (privateMode == null) {
            throw JsonUtil.missingProperty("accesLive", "accesLive", reader)
        }
        if (soundState != null) {
            return CameraPrivateModeResponseDto(privateMode, soundState)
        }
        throw JsonUtil.missingProperty("sound", "sound", reader)
    }

    override fun toJson(writer: JsonWriter, cameraPrivateModeResponseDto: CameraPrivateModeResponseDto?) {
        if (cameraPrivateModeResponseDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accesLive")
        accesLiveAdapter.toJson(writer, cameraPrivateModeResponseDto.accesLive)
        writer.name("sound")
        soundAdapter.toJson(writer, cameraPrivateModeResponseDto.sound)
        writer.endObject()
    }
}
