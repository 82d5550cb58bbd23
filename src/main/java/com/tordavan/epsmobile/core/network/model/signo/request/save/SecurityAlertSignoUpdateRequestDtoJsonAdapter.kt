/*
 * Converts SecurityAlertSignoUpdateRequestDto to and from a JSON object with Moshi. fromJson
 * matches each key against options and reads its value with the field adapter taken from the Moshi
 * instance. Each value is held in a nullable local until the object closes, and only then is the
 * DTO built. toJson writes the same four keys back in the same order. The key strings in options,
 * the when branches and toJson must stay in step, or a field is dropped or misread.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class SecurityAlertSignoUpdateRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecurityAlertSignoUpdateRequestDto>() {

    /**
     * selectName returns the index of a key in this list, 0 for idSession through 3 for
     * appareilsMobiles, or -1 for any other key, so the order here fixes the when branch numbers.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "id", "active", "appareilsMobiles")

    /**
     * Reads and writes both idSession and id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "active")

    private val appareilsMobilesAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "appareilsMobiles"
        )

    override fun fromJson(reader: JsonReader): SecurityAlertSignoUpdateRequestDto {
        var idSession: String? = null
        var id: String? = null
        var active: Boolean? = null
        var appareilsMobiles: List<String>? = null

        // A null local means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value, so the last one wins.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)

                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "id", reader)

                2 -> active = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("active", "active", reader)

                3 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("appareilsMobiles", "appareilsMobiles", reader)

                -1 -> {
                    // Skips both the name and the value of an unknown key, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in argument order, so {"id":"b","active":true} fails on
        // idSession first. An explicit JSON null never reaches this point, because it already
        // threw unexpectedNull inside the loop.
        return SecurityAlertSignoUpdateRequestDto(
            idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            active = active ?: throw JsonUtil.missingProperty("active", "active", reader),
            appareilsMobiles = appareilsMobiles ?: throw JsonUtil.missingProperty("appareilsMobiles", "appareilsMobiles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SecurityAlertSignoUpdateRequestDto?) {
        // The parameter is nullable only to match JsonAdapter; a null value throws unless the
        // adapter has been wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("appareilsMobiles")
        appareilsMobilesAdapter.toJson(writer, value.appareilsMobiles)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 56 is exactly 21 characters of prefix, plus 34 for the class name, plus 1
        // for the closing parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("SecurityAlertSignoUpdateRequestDto")
            append(')')
        }
    }
}
