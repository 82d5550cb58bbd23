/*
 * Converts NotificationParam to and from a JSON object with the fields "key" and "value". Each
 * field goes through an adapter taken from the Moshi instance once, at construction. fromJson
 * accepts the fields in any order, skips unknown names, and builds the object only after the
 * closing brace. toJson always writes key first and then value.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class NotificationParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationParam>() {
    /**
     * selectName returns 0 for "key", 1 for "value" and -1 for any other name, so this order must
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val keyAdapter: JsonAdapter<NotificationParam.Key> =
        moshi.adapter(NotificationParam.Key::class.java, emptySet(), "key")

    private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("NotificationParam")
        append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationParam {
        reader.beginObject()
        var key: NotificationParam.Key? = null
        var value: String? = null
        while (reader.hasNext()) {
            // For {"value":"10","extra":1,"key":"DURATION"}, value is read first, extra is skipped
            // and key is read last.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here rather than leaving the field unset. A
                // repeated name overwrites the earlier value.
                0 -> key = this.keyAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("key", "key", reader)
                1 -> value = this.valueAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // A field that never appeared is still null at this point and throws missingProperty, so
        // both fields are required.
        return NotificationParam(
            key = key ?: throw JsonUtil.missingProperty("key", "key", reader),
            value = value ?: throw JsonUtil.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationParam?) {
        // Null cannot be written as a bare value; callers wrap this adapter with nullSafe()
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.keyAdapter.toJson(writer, value.key)
        writer.name("value")
        this.valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
