/*
 * Converts PhoneNumberEntity to and from JSON objects with Moshi, sharing one string adapter and
 * one nullable boolean adapter between both directions. fromJson matches keys against a fixed
 * option list, keeps the last value seen for each key, and records in a bit mask whether isMobile
 * appeared. It then builds the entity through the plain constructor, or through a mask-taking
 * constructor looked up by reflection and cached after first use. toJson writes all four
 * properties in a fixed order.
 */
package com.tordavan.epsmobile.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PhoneNumberEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneNumberEntity>() {
    /**
     * The index of each name here is what selectName returns, so the when branches 0 to 3 must
     * stay in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "number", "prefix", "isMobile")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Nullable delegate: a JSON null for isMobile is accepted, unlike the three string fields,
     * which reject null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMobile")

    @Volatile
    private var constructorCache: Constructor<PhoneNumberEntity>? = null

    override fun fromJson(reader: JsonReader): PhoneNumberEntity {
        reader.beginObject()
        // Bit 3 means isMobile was not supplied. All bits start set, and reading the key clears
        // that bit, so -1 and 0xfffffff7 gives -9.
        var mask0 = -1
        var id0 = null as String?
        var number0 = null as String?
        var prefix0 = null as String?
        var isMobile0 = null as Boolean?
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are both consumed, so the key is ignored
                    // instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id0 = stringAdapter.fromJson(reader)
                    if (id0 == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    number0 = stringAdapter.fromJson(reader)
                    if (number0 == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("number", "number", reader)
                    }
                }
                2 -> {
                    prefix0 = stringAdapter.fromJson(reader)
                    if (prefix0 == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("prefix", "prefix", reader)
                    }
                }
                3 -> {
                    isMobile0 = booleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null is
                    // passed on as null rather than replaced by a default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // -9 means isMobile was present, so every argument is known and the direct constructor is
        // used.
        if (mask0 == -9) {
            id0 ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)
            number0 ?: throw com.squareup.moshi.internal.Util.missingProperty("number", "number", reader)
            prefix0 ?: throw com.squareup.moshi.internal.Util.missingProperty("prefix", "prefix", reader)
            return PhoneNumberEntity(
                id = id0,
                number = number0,
                prefix = prefix0,
                isMobile = isMobile0
            )
        }
        // Reaching here means isMobile was absent and the mask is still -1. The constructor taking
        // a mask and a marker then fills the flagged parameters from their declared defaults.
        var localConstructor = constructorCache
        if (localConstructor == null) {
            localConstructor = PhoneNumberEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorCache = localConstructor
        }
        return localConstructor.newInstance(
            id0 ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            number0 ?: throw com.squareup.moshi.internal.Util.missingProperty("number", "number", reader),
            prefix0 ?: throw com.squareup.moshi.internal.Util.missingProperty("prefix", "prefix", reader),
            isMobile0,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneNumberEntity?) {
        // Nulls are rejected here; wrapping the adapter with nullSafe() handles them before this
        // method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("prefix")
        stringAdapter.toJson(writer, value_.prefix)
        writer.name("isMobile")
        booleanAdapter.toJson(writer, value_.isMobile)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of GeneratedJsonAdapter(PhoneNumberEntity): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PhoneNumberEntity").append(')')
    }
}
