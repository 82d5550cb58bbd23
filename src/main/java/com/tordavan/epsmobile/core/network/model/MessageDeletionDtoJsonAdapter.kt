/*
 * Converts MessageDeletionDto to and from a two-field JSON object with Moshi. fromJson reads
 * idMessage and originTable in any order and skips unknown keys; it fails if either field is null
 * or absent. toJson writes both fields in a fixed order, and both child adapters are fetched once
 * at construction and reused.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class MessageDeletionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDeletionDto>() {
    /**
     * Index 0 maps to idMessage and 1 to originTable in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idMessage", "originTable")

    /**
     * Requests the primitive long adapter; the !! cannot fail because Long always has a primitive
     * JVM type.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "idMessage"
        )

    /**
     * Origin values go through the enum adapter Moshi supplies, so a name matching no constant
     * fails inside that adapter.
     */
    private val originAdapter: JsonAdapter<MessageDeletionDto.Origin> =
        moshi.adapter(MessageDeletionDto.Origin::class.java, emptySet(), "originTable")

    @Suppress(
        "UNCHECKED_CAST",
        "RedundantVisibilityModifier",
        "LocalVariableName",
        "FunctionName", "SpellCheckingInspection"
    )
    override fun fromJson(reader: JsonReader): MessageDeletionDto {
        var idMessage: Long? = null
        var originTable: MessageDeletionDto.Origin? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
            when (reader.selectName(options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    idMessage =
                        longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "idMessage",
                                "idMessage",
                                reader
                            )
                }

                1 -> {
                    originTable =
                        originAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "originTable",
                                "originTable",
                                reader
                            )
                }
            }
        }
        reader.endObject()
        // The absence checks run only after endObject, so a missing field is reported by
        // missingProperty once the whole object has been consumed. A JSON null was already
        // rejected inside the loop by unexpectedNull.
        return MessageDeletionDto(
            idMessage = idMessage
                ?: throw JsonUtil.missingProperty("idMessage", "idMessage", reader),
            originTable = originTable
                ?: throw JsonUtil.missingProperty("originTable", "originTable", reader)
        )
    }

    /**
     * A null DTO throws instead of emitting JSON null; callers that want null output must wrap the
     * adapter with nullSafe().
     */
    @Suppress("FunctionName", "SpellCheckingInspection")
    override fun toJson(writer: JsonWriter, value: MessageDeletionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idMessage")
        longAdapter.toJson(writer, value.idMessage)
        writer.name("originTable")
        originAdapter.toJson(writer, value.originTable)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(MessageDeletionDto)") }
}
