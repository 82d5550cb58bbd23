/*
 * Reads and writes PhoneNumberDto while honouring its defaults for id and type. fromJson records
 * in a bitmask which defaulted fields it saw, then calls the plain constructor when both were
 * present, or otherwise a reflectively found constructor that takes the mask and fills in the
 * defaults itself. That constructor is looked up once and cached. number and prefix may be absent
 * or null and then stay null.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PhoneNumberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneNumberDto>() {
    /**
     * Cached result of the reflective lookup; a concurrent first call at worst repeats the lookup
     * and stores the same constructor.
     */
    @Volatile private var constructorRef: Constructor<PhoneNumberDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "number", "prefix", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "number")

    private val typeAdapter: JsonAdapter<PhoneNumberDto.Type?> =
            moshi.adapter(PhoneNumberDto.Type::class.java, emptySet(), "type")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("PhoneNumberDto").append(')') }

    override fun fromJson(reader: JsonReader): PhoneNumberDto {
        var id: String? = null
        var number: String? = null
        var prefix: String? = null
        var type: PhoneNumberDto.Type? = null
        // All bits start set, and a set bit asks the defaulting constructor to use that
        // parameter's default: bit 0 for id, bit 3 for type.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName()
                        reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)

                    mask0 = mask0 and 1.inv()
                }
                1 -> { number = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> { prefix = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    type = this.typeAdapter.fromJson(reader)
                    // Clears bit 3 even when type is an explicit JSON null, so null is passed on
                    // instead of the default, which is also null.
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // Both id and type seen means -1 with bits 0 and 3 cleared, which is -10. With only number
        // in the JSON the mask stays -1, so id becomes "-1" and type null.
        if (mask0 == -10) {
            return PhoneNumberDto(id as String, number, prefix, type)
        } else {
            @Suppress("UNCHECKED_CAST")
            var currentConstructor: Constructor<PhoneNumberDto>? = this.constructorRef
            if (currentConstructor == null) currentConstructor =
                    PhoneNumberDto::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, PhoneNumberDto.Type::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                            also { this.constructorRef = it }
            // Arguments follow the lookup signature: the four fields, then the mask, then null for
            // the marker parameter.
            return currentConstructor.newInstance(id, number, prefix, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PhoneNumberDto?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("number")
        this.nullableStringAdapter.toJson(writer, value.number)
        writer.name("prefix")
        this.nullableStringAdapter.toJson(writer, value.prefix)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
