/*
 * Converts EmailDto to and from a JSON object with keys id, value and type, using Moshi's
 * streaming reader and writer. fromJson matches each key through the prepared options and requires
 * id and value. It also tracks in an int mask whether type appeared. If type was read, it calls
 * the normal constructor; otherwise a cached reflective constructor receives the mask so EmailDto
 * fills type from its own default. toJson always writes all three keys in fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EmailDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmailDto>() {
    /**
     * Key order fixes the indexes selectName returns: id 0, value 1, type 2, and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<EmailDto.Type?> =
        moshi.adapter<EmailDto.Type?>(EmailDto.Type::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<EmailDto>? = null

    override fun fromJson(reader: JsonReader): EmailDto {
        var id: String? = null
        var value_: String? = null
        var type: EmailDto.Type? = null
        // All bits set means every defaultable parameter takes its default; clearing bit 2 (value
        // 4) marks type as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    value_ =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                }

                2 -> {
                    // An explicit JSON null is accepted and still clears the bit, so null replaces
                    // the default instead of falling back to it.
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // -5 is what remains when only bit 2 is cleared. Example: {"id":"a","value":"b"} leaves
        // the mask at -1, so the else branch runs.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            EmailDto(
                id = id ?: throw missingProperty("id", "id", reader),
                value = value_ ?: throw missingProperty("value__", "value", reader),
                type = type,
            )
        } else {
            // The trailing Int and marker parameters select Kotlin's synthetic constructor for
            // default arguments; once found, it is cached in the volatile field for later reads.
            val localConstructor: Constructor<EmailDto> =
                constructorRef
                    ?: EmailDto::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        EmailDto.Type::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                value_ ?: throw missingProperty("value__", "value", reader),
                type,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EmailDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("EmailDto").append(')') }
}
