/*
 * Reads and writes TemperatureDeviceCreateDto as a JSON object whose only known key is "id",
 * holding a string. fromJson walks the object's names, hands the "id" value to idAdapter and
 * discards every other key with its value; toJson emits just that key.
 */
package com.tordavan.epsmobile.core.network.model.signo.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class TemperatureDeviceCreateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemperatureDeviceCreateDto>() {
    /**
     * Index 0 here is what selectName returns for "id", matching the 0 branch in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id")

    val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TemperatureDeviceCreateDto {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws, and a repeated "id" key overwrites, so the last
                // one wins.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is consumed, so an object without "id" fails here.
        return TemperatureDeviceCreateDto(id = id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: TemperatureDeviceCreateDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("TemperatureDeviceCreateDto").append(')')
        }
}
