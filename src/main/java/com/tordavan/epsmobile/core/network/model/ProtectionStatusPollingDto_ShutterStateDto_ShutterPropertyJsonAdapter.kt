/*
 * Reads and writes one ShutterProperty, the element type of the shutter list, with both id and
 * status required. Keys are matched through a two-name options list and unknown ones are skipped.
 * The object is built only after endObject, so field order in the JSON is free. A null result
 * fails immediately with unexpectedNull. An absent key fails with missingProperty once the object
 * ends, checking id before status.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.ShutterStateDto.ShutterProperty
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.ShutterStateDto.ShutterStatusDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ProtectionStatusPollingDto_ShutterStateDto_ShutterPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShutterProperty>() {
    /**
     * id is branch 0 and status branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * status is requested for the same ShutterStatusDto enum as globalShuttersStatus, so
     * per-shutter and global values share one set of names.
     */
    private val statusAdapter: JsonAdapter<ShutterStatusDto> =
        moshi.adapter(ShutterStatusDto::class.java, emptySet(), "status")

    /**
     * 80 = 21 prefix characters + 58 for the qualified type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(80) {
                append("GeneratedJsonAdapter(").append("ProtectionStatusPollingDto.ShutterStateDto.ShutterProperty").append(')')
            }

    override fun fromJson(reader: JsonReader): ShutterProperty {
        var id: String? = null
        var status: ShutterStatusDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonUtil.unexpectedNull("status", "status", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShutterProperty(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
        )
    }

    /**
     * Writes id then status; passing null throws NullPointerException instead of writing a JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ShutterProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
