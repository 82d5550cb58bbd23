/*
 * Reads and writes SmartphoneEntity as a JSON object with two string properties, both required and
 * non-null. fromJson collects id and name in any order and ignores unknown keys. It builds the
 * entity only after the whole object is consumed. toJson writes id and then name through the same
 * string delegate.
 */
package com.tordavan.epsmobile.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmartphoneEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SmartphoneEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): SmartphoneEntity {
        reader.beginObject()
        var id0 = null as String?
        var name0 = null as String?
        while (reader.hasNext()) {
            // Returns the index into options, or -1 for a name that isn't listed; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id0 = stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails immediately, and the error
                    // names that key.
                    if (id0 == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name0 = stringAdapter.fromJson(reader)
                    if (name0 == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with missingProperty; id
        // is checked before name.
        return SmartphoneEntity(
            id0 ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            name0 ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SmartphoneEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(SmartphoneEntity): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SmartphoneEntity").append(')')
    }
}
