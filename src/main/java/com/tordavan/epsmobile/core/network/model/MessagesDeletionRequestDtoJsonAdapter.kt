/*
 * Reads and writes MessagesDeletionRequestDto as a JSON object whose idSession string and messages
 * array are both required and non-null; unknown names are skipped, and a null or absent field
 * throws.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessagesDeletionRequestDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<MessagesDeletionRequestDto>() {
    /**
     * Index 0 is idSession and 1 is messages, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "messages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "idSession")

    /**
     * Delegate for List<MessageDeletionDto>, looked up from the Moshi instance, so each element
     * goes through whatever adapter that instance resolves for MessageDeletionDto.
     */
    private val listAdapter: JsonAdapter<List<MessageDeletionDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MessageDeletionDto::class.java), emptySet(), "messages")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("MessagesDeletionRequestDto").append(')') }

    override fun fromJson(reader: JsonReader): MessagesDeletionRequestDto {
        var idSession: String? = null
        var messages: List<MessageDeletionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName()
                        reader.skipValue()
                }
                0 -> {
                    idSession = this.stringAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("idSession", "idSession", reader)
                }
                1 -> {
                    // Only a null array fails here; an empty array is accepted and gives an empty
                    // list.
                    messages = this.listAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("messages", "messages", reader)
                }
            }
        }
        reader.endObject()
        // Both values are checked after endObject, so the two may appear in either order, with
        // idSession reported first when both are missing.
        return MessagesDeletionRequestDto(idSession = idSession ?:
                throw Util.missingProperty("idSession", "idSession", reader), messages = messages ?:
                throw Util.missingProperty("messages", "messages", reader))
    }

    override fun toJson(writer: JsonWriter, value: MessagesDeletionRequestDto?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        this.stringAdapter.toJson(writer, value.idSession)
        writer.name("messages")
        this.listAdapter.toJson(writer, value.messages)
        writer.endObject()
    }
}
