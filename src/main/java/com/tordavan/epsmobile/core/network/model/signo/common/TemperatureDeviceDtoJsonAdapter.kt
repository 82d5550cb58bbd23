/*
 * Maps TemperatureDeviceDto to and from a JSON object with five keys, all required and non-null.
 * Each field gets its own delegate adapter, built once from the Moshi instance. fromJson collects
 * values into nullable locals while scanning names, then checks presence when constructing the
 * DTO, and toJson writes the fields back through the same delegates.
 */
package com.tordavan.epsmobile.core.network.model.signo.common

import com.tordavan.epsmobile.core.network.model.DeviceTypeDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class TemperatureDeviceDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemperatureDeviceDto>() {
    /**
     * Name order fixes the indices selectName returns: id 0, label 1, type 2, status 3, favorite
     * 4. Reordering the names requires changing the when branches too.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type", "status", "favorite")

    /**
     * javaPrimitiveType yields the primitive long class, so Moshi returns its primitive adapter;
     * the same holds for Boolean below.
     */
    val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")

    val labelAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")

    val typeAdapter: JsonAdapter<DeviceTypeDto> =
        moshi.adapter<DeviceTypeDto>(
            DeviceTypeDto::class.java,
            emptySet(),
            "type",
        )

    val statusAdapter: JsonAdapter<TemperatureDeviceDto.Status> =
        moshi.adapter<TemperatureDeviceDto.Status>(
            TemperatureDeviceDto.Status::class.java,
            emptySet(),
            "status",
        )

    val favoriteAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "favorite",
        )

    override fun fromJson(reader: JsonReader): TemperatureDeviceDto {
        // A local still null after the loop means its key never appeared.
        var id: Long? = null
        var label: String? = null
        var type: DeviceTypeDto? = null
        var status: TemperatureDeviceDto.Status? = null
        var favorite: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys can come in any order. A result of -1 means an unrecognized name, which is
            // skipped together with its value so parsing stays aligned.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                4 -> favorite = favoriteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favorite", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked in argument order, so a payload lacking both label and favorite
        // reports label.
        return TemperatureDeviceDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TemperatureDeviceDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order id, label, type, status, favorite, whatever order
        // they were read in.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("favorite")
        favoriteAdapter.toJson(writer, value.favorite)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("TemperatureDeviceDto").append(')')
        }
}
