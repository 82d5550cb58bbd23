/*
 * Converts MessageDetailDto to and from a JSON object whose only known key is message, using a
 * String adapter obtained once from Moshi. Other keys are skipped on read, and message must be
 * present and non-null or reading throws.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class MessageDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDetailDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message"
        )

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MessageDetailDto {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for message and -1 for any other key. For -1, both the name and
            // its value are skipped, so parsing continues at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "message",
                                "message",
                                reader
                            )
                }
            }
        }
        reader.endObject()
        // missingProperty covers an absent key, since a JSON null was already rejected inside the
        // loop. If message appears twice, the last value is used.
        return MessageDetailDto(
            message = message
                ?: throw JsonUtil.missingProperty("message", "message", reader)
        )
    }

    /**
     * Throws for a null DTO; otherwise writes a one-field object.
     */
    override fun toJson(writer: JsonWriter, value: MessageDetailDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(MessageDetailDto)") }
}
