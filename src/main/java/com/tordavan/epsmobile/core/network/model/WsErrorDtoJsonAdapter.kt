/*
 * Converts WsErrorDto to and from a JSON object with two keys, keyMessage and level. Both keys are
 * required and must not be null. Reading stores each recognised key in a local variable, skips
 * unknown keys, and builds the DTO after the object is closed. Writing emits both keys in a fixed
 * order. The two delegate adapters are fetched once from Moshi when the object is constructed and
 * are reused on every call.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class WsErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WsErrorDto>() {

    /**
     * This is the key table for selectName: keyMessage maps to index 0 and level to index 1,
     * matching the when branches below.
     */
    private val options = JsonReader.Options.of("keyMessage", "level")

    private val keyMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyMessage")
    private val levelAdapter: JsonAdapter<WsErrorDto.Level> = moshi.adapter(WsErrorDto.Level::class.java, emptySet(), "level")

    /**
     * The capacity of 32 is the exact length of the resulting label: 20 + 1 + 10 + 1 characters.
     */
    override fun toString() = buildString(32) {
        append("GeneratedJsonAdapter")
        append("(")
        append("WsErrorDto")
        append(")")
    }

    @Suppress("NullableBooleanElvis")
    override fun fromJson(reader: JsonReader): WsErrorDto {
        var keyMessageValue: String? = null
        var levelValue: WsErrorDto.Level? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> { // keyMessage
                    keyMessageValue = keyMessageAdapter.fromJson(reader)
                    if (keyMessageValue == null) {
                        throw JsonUtil.unexpectedNull("keyMessage", "keyMessage", reader)
                    }
                }
                1 -> { // level
                    levelValue = levelAdapter.fromJson(reader)
                    if (levelValue == null) {
                        throw JsonUtil.unexpectedNull("level", "level", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the DTO is built, so a missing key is reported only after
        // every key has been read. A repeated key overwrites the earlier value.
        reader.endObject()
        val result = WsErrorDto(
            keyMessage = keyMessageValue ?: throw JsonUtil.missingProperty("keyMessage", "keyMessage", reader),
            level = levelValue ?: throw JsonUtil.missingProperty("level", "level", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: WsErrorDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyMessage")
        keyMessageAdapter.toJson(writer, value.keyMessage)
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.endObject()
    }
}
