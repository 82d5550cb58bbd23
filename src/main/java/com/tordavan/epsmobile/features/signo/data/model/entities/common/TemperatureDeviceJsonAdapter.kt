/*
 * Reads and writes TemperatureDevice as a JSON object with the fields id, label, type, activated
 * and favorite. Per-type adapters are fetched from Moshi once and reused for every call. fromJson
 * gathers the fields into nullable locals in any order and skips unknown names. It builds the
 * device only when all five fields are present and non-null. toJson writes the fields in
 * declaration order.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities.common

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class TemperatureDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemperatureDevice>() {
    /**
     * The index of each name is the branch number in fromJson's when, so both lists change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type", "activated", "favorite")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val deviceTypeAdapter: JsonAdapter<DeviceType> = moshi.adapter(DeviceType::class.java, emptySet(), "type")

    /**
     * This one adapter serves both activated and favorite.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "activated")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("TemperatureDevice")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TemperatureDevice {
        reader.beginObject()
        var id: Long? = null
        var label: String? = null
        var type: DeviceType? = null
        var activated: Boolean? = null
        var favorite: Boolean? = null
        while (reader.hasNext()) {
            // For {"favorite":true,"id":7,"color":"red",...}, favorite is branch 4, id is branch
            // 0, and color returns -1 and is skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id throws instead of defaulting to 0. The same holds for
                    // every field below.
                    id = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    label = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("label", "label", reader)
                }
                2 -> {
                    type = this.deviceTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                }
                3 -> {
                    activated = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("activated", "activated", reader)
                }
                4 -> {
                    favorite = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("favorite", "favorite", reader)
                }
            }
        }
        reader.endObject()
        // An object missing any field, for example favorite, throws missingProperty here. There
        // are no defaults.
        return TemperatureDevice(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            label = label ?: throw JsonUtil.missingProperty("label", "label", reader),
            type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
            activated = activated ?: throw JsonUtil.missingProperty("activated", "activated", reader),
            favorite = favorite ?: throw JsonUtil.missingProperty("favorite", "favorite", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemperatureDevice?) {
        // Null is rejected; callers wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The primitive values are boxed because the shared adapters are typed on the boxed Long
        // and Boolean.
        this.longAdapter.toJson(writer, java.lang.Long.valueOf(value.id))
        writer.name("label")
        this.stringAdapter.toJson(writer, value.label)
        writer.name("type")
        this.deviceTypeAdapter.toJson(writer, value.type)
        writer.name("activated")
        this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.activated))
        writer.name("favorite")
        this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.favorite))
        writer.endObject()
    }
}
