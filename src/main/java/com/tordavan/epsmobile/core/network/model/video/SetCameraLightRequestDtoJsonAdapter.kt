/*
 * Converts SetCameraLightRequestDto to and from a JSON object with the keys idSession, idCamera,
 * system and cameraLight, using Moshi. Reading matches each key against the options table. It
 * hands the value to a shared String adapter or to the LightState adapter. It builds the DTO only
 * after the object closes, so every key must have appeared by then. Writing emits the same four
 * keys in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.tordavan.epsmobile.core.network.model.video.SetCameraLightRequestDto.LightState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SetCameraLightRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetCameraLightRequestDto>() {
    /**
     * The capacity 46 is the exact length: 21 characters for "GeneratedJsonAdapter(", 24 for the
     * class name and one for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("SetCameraLightRequestDto").append(')')
        }

    /**
     * selectName returns the position of a matched key in this list, so the order here fixes the
     * numbers 0 to 3 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera", "system",
        "cameraLight")

    /**
     * One String adapter serves idSession, idCamera and system alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    private val lightStateAdapter: JsonAdapter<LightState> =
        moshi.adapter(LightState::class.java, emptySet(), "cameraLight")

    public override fun fromJson(reader: JsonReader): SetCameraLightRequestDto {
        var idSession: String? = null
        var idCamera: String? = null
        var system: String? = null
        var cameraLight: LightState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of these keys fails at once, whereas a key that never
                // appears fails only after the loop. A repeated key keeps its last value.
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
                        "idSession", reader)
                1 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera",
                        "idCamera", reader)
                2 -> system = stringAdapter.fromJson(reader) ?: throw unexpectedNull("system",
                        "system", reader)
                3 -> cameraLight = lightStateAdapter.fromJson(reader) ?: throw unexpectedNull("cameraLight",
                        "cameraLight", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"idSession":"a","idCamera":"b","system":"c"} gets through the loop but throws
        // here on cameraLight.
        return SetCameraLightRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            idCamera = idCamera ?: throw missingProperty("idCamera", "idCamera", reader),
            system = system ?: throw missingProperty("system", "system", reader),
            cameraLight = cameraLight ?: throw missingProperty("cameraLight", "cameraLight", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SetCameraLightRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("idCamera")
        stringAdapter.toJson(writer, value_.idCamera)
        writer.name("system")
        stringAdapter.toJson(writer, value_.system)
        writer.name("cameraLight")
        lightStateAdapter.toJson(writer, value_.cameraLight)
        writer.endObject()
    }
}
