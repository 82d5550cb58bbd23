/*
 * Converts ShuttersState.Property to and from a JSON object with two required fields, id as a
 * string and status as a ShutterState. fromJson accepts the keys in any order and skips any
 * others, and toJson writes id then status.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.shutters.ShutterState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ShuttersState_PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<ShuttersState.Property>() {
    /**
     * Index 0 is id and 1 is status, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, setOf(), "id")

    private val shutterStateAdapter: JsonAdapter<ShutterState> =
        moshi.adapter<ShutterState>(ShutterState::class.java, setOf(), "status")

    /**
     * Capacity 44 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ShuttersState.Property)") }

    override fun fromJson(reader: JsonReader): ShuttersState.Property {
        reader.beginObject()

        var id: String? = null
        var status: ShutterState? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once, while a key that never appears fails only
                // after endObject through missingProperty.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> status = this.shutterStateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are skipped so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both checks run after the object is closed, so the error reports the field that never
        // arrived rather than a parse failure midway.
        return ShuttersState.Property(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            status = status ?: throw JsonUtil.missingProperty("status", "status", reader)
        )
    }

    /**
     * A null value is rejected at once; callers that need to write null must wrap this adapter in
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ShuttersState.Property?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("status")
        this.shutterStateAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
