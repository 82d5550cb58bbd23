/*
 * Converts MessageDto to and from a JSON object of ten fields, every one required and non-null.
 * fromJson matches each incoming name against the options table, reads the value through the
 * delegate adapter for its type into a nullable local, and builds the DTO only after the object
 * closes. An explicit JSON null fails at the moment it is read, while a field never seen fails
 * after endObject as a missing property. toJson writes the same ten names in the same order
 * through the same delegates, so its output read back by fromJson yields an equal object.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDto>() {
    /**
     * Index order here is what selectName returns, so it must stay aligned with the numbered
     * branches in fromJson: idMessage is 0 and originTable is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idMessage", "creationDate",
            "read", "reducible", "title", "sender", "externalId", "type", "nextAction",
            "originTable")

    /**
     * One delegate serves both idMessage and creationDate; the trailing name only labels the first
     * field that uses it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "idMessage")

    /**
     * Shared by read and reducible.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "read")

    /**
     * Shared by title, sender and externalId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Enum delegates come from the Moshi instance passed in, so how enum constants map to JSON
     * strings is decided by that instance, not by this class.
     */
    private val typeAdapter: JsonAdapter<MessageDto.Type> =
            moshi.adapter(MessageDto.Type::class.java, emptySet(), "type")

    private val actionAdapter: JsonAdapter<MessageDto.Action> =
            moshi.adapter(MessageDto.Action::class.java, emptySet(), "nextAction")

    private val originAdapter: JsonAdapter<MessageDto.Origin> =
            moshi.adapter(MessageDto.Origin::class.java, emptySet(), "originTable")

    /**
     * Capacity 32 equals the length of the finished label, so the builder never has to grow.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("MessageDto").append(')') }

    override fun fromJson(reader: JsonReader): MessageDto {
        var idMessage: Long? = null
        var creationDate: Long? = null
        var read: Boolean? = null
        var reducible: Boolean? = null
        var title: String? = null
        var sender: String? = null
        var externalId: String? = null
        var type: MessageDto.Type? = null
        var nextAction: MessageDto.Action? = null
        var originTable: MessageDto.Origin? = null
        reader.beginObject()
        // Fields may arrive in any order, and a repeated name overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName()
                        reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here at once instead of leaving the local unset, so it is
                    // never mistaken for an absent field.
                    idMessage = this.longAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("idMessage", "idMessage", reader)
                }
                1 -> {
                    creationDate = this.longAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("creationDate", "creationDate", reader)
                }
                2 -> {
                    read = this.booleanAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("read", "read", reader)
                }
                3 -> {
                    reducible = this.booleanAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("reducible", "reducible", reader)
                }
                4 -> {
                    title = this.stringAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("title", "title", reader)
                }
                5 -> {
                    sender = this.stringAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("sender", "sender", reader)
                }
                6 -> {
                    externalId = this.stringAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("externalId", "externalId", reader)
                }
                7 -> {
                    type = this.typeAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("type", "type", reader)
                }
                8 -> {
                    nextAction = this.actionAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("nextAction", "nextAction", reader)
                }
                9 -> {
                    originTable = this.originAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("originTable", "originTable", reader)
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order, so when several are absent the error names the
        // first of them; for example, missing creationDate and title reports creationDate.
        return MessageDto(idMessage = idMessage ?: throw Util.missingProperty("idMessage", "idMessage",
                reader), creationDate = creationDate ?: throw Util.missingProperty("creationDate",
                        "creationDate", reader), read = read ?:
                                throw Util.missingProperty("read", "read", reader), reducible =
                reducible ?: throw Util.missingProperty("reducible", "reducible", reader), title = title
                        ?: throw Util.missingProperty("title", "title", reader), sender = sender ?:
                                throw Util.missingProperty("sender", "sender", reader), externalId =
                externalId ?: throw Util.missingProperty("externalId", "externalId", reader), type =
                type ?: throw Util.missingProperty("type", "type", reader), nextAction = nextAction ?:
                throw Util.missingProperty("nextAction", "nextAction", reader), originTable =
                originTable ?: throw Util.missingProperty("originTable", "originTable", reader))
    }

    override fun toJson(writer: JsonWriter, value: MessageDto?) {
        // This adapter never writes a JSON null for the whole object; that case is left to a
        // nullSafe wrapper.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
        }
        writer.beginObject()
        writer.name("idMessage")
        this.longAdapter.toJson(writer, value.idMessage)
        writer.name("creationDate")
        this.longAdapter.toJson(writer, value.creationDate)
        writer.name("read")
        this.booleanAdapter.toJson(writer, value.read)
        writer.name("reducible")
        this.booleanAdapter.toJson(writer, value.reducible)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("sender")
        this.stringAdapter.toJson(writer, value.sender)
        writer.name("externalId")
        this.stringAdapter.toJson(writer, value.externalId)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.name("nextAction")
        this.actionAdapter.toJson(writer, value.nextAction)
        writer.name("originTable")
        this.originAdapter.toJson(writer, value.originTable)
        writer.endObject()
    }
}
