/*
 * Converts a NotificationParam to and from a JSON object that holds two required string keys, code
 * and value, both handled by a single String adapter. Reading accepts the keys in either order and
 * skips unknown ones, and writing emits code then value.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class HomepageWater_Alert_NotificationParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomepageWater.Alert.NotificationParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    public override fun toString(): String = buildString (59) {
            append("GeneratedJsonAdapter(").append("HomepageWater.Alert.NotificationParam")
            .append(')') }

    /**
     * Both keys must be present and non-null. {"code":"DAY","value":"3"} yields a param with those
     * two strings. A null value raises an unexpected-null error inside the loop, and an omitted
     * code raises a missing-property error after endObject. The code string is not checked against
     * Key here, so an unlisted code still parses and fails only when key is read.
     */
    public override fun fromJson(reader: JsonReader): HomepageWater.Alert.NotificationParam {
        var code: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("code", "code", reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomepageWater.Alert.NotificationParam(
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
            value =
                value_ ?: throw JsonUtil.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Rejects null; nullSafe() is needed to write a null param.
     */
    public override fun toJson(writer: JsonWriter, value: HomepageWater.Alert.NotificationParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
