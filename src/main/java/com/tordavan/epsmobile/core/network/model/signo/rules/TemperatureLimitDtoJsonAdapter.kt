/*
 * Reads and writes TemperatureLimitDto as JSON while keeping the Kotlin default on id. fromJson
 * records in a bitmask whether id appeared; if it did, the constructor is called directly with
 * named arguments. Otherwise the synthetic default-argument constructor is found by reflection
 * once, cached, and called with the mask so Kotlin supplies "-1". The active field must be present
 * and non-null; id and limit may be null.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class TemperatureLimitDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemperatureLimitDto>() {
    /**
     * Filled after the first reflective lookup; concurrent first calls may each look it up, but
     * they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TemperatureLimitDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "active", "limit")

    /**
     * Shared by id and limit, since both are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "active")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("TemperatureLimitDto").append(')') }

    public override fun fromJson(reader: JsonReader): TemperatureLimitDto {
        var id: String? = "-1"
        var active: Boolean? = null
        var limit: String? = null
        // -1 has every bit set; bit 0 stands for id and is cleared when id is read, and a bit
        // still set tells the default-argument constructor to use the Kotlin default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> active = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("active", "active", reader)
                2 -> limit = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"7","active":true} clears bit 0, giving 0xfffffffe, so the direct
        // constructor runs; with no id the mask stays -1 and the else branch lets Kotlin fill in
        // "-1".
        return if (mask0 == 0xfffffffe.toInt()) {
            TemperatureLimitDto(
                id = id,
                active = active ?: throw com.squareup.moshi.internal.Util.missingProperty("active", "active", reader),
                limit = limit,
            )
        } else {
            val localConstructor: Constructor<TemperatureLimitDto> = this.constructorRef ?:
                    TemperatureLimitDto::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                active ?: throw com.squareup.moshi.internal.Util.missingProperty("active", "active", reader),
                limit,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TemperatureLimitDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("limit")
        stringAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
