/*
 * Converts RegisterPushTokenRequestDto to and from a JSON object of four string fields: idSession,
 * identifiantAppareilHexa, plateformePushMobile and pushId. All four go through one shared String
 * adapter. fromJson collects values into nullable locals, skips unknown keys and rejects JSON
 * nulls immediately. It then requires every key before constructing the DTO. toJson writes the
 * keys in the order they are declared.
 */
package com.tordavan.epsmobile.core.network.model.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class RegisterPushTokenRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterPushTokenRequestDto>() {
    /**
     * The position of each name is the branch index used by selectName in fromJson, so the two
     * lists must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idSession",
        "identifiantAppareilHexa",
        "plateformePushMobile",
        "pushId",
    )
    /**
     * All four fields are strings, so this one adapter serves every key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "idSession")

    override fun fromJson(reader: JsonReader): RegisterPushTokenRequestDto {
        var sessionId: String? = null
        var deviceId: String? = null
        var platform: String? = null
        var pushId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The locals deviceId and platform hold identifiantAppareilHexa and
                // plateformePushMobile. Each branch throws unexpectedNull when the key is present
                // with a null value.
                0 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)
                1 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("identifiantAppareilHexa", "identifiantAppareilHexa", reader)
                2 -> platform = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("plateformePushMobile", "plateformePushMobile", reader)
                3 -> pushId = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("pushId", "pushId", reader)
                -1 -> {
                    // An unknown name and its whole value are consumed, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty with its JSON name. For example, an object that
        // omits plateformePushMobile fails here after the other three keys were read. A repeated
        // key keeps its last value.
        return RegisterPushTokenRequestDto(
            idSession = sessionId ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            identifiantAppareilHexa = deviceId ?: throw JsonUtil.missingProperty("identifiantAppareilHexa", "identifiantAppareilHexa", reader),
            plateformePushMobile = platform ?: throw JsonUtil.missingProperty("plateformePushMobile", "plateformePushMobile", reader),
            pushId = pushId ?: throw JsonUtil.missingProperty("pushId", "pushId", reader),
        )
    }

    /**
     * A null DTO throws immediately, before any output is written, so the writer is left
     * untouched.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterPushTokenRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("identifiantAppareilHexa")
        stringAdapter.toJson(writer, value_.identifiantAppareilHexa)
        writer.name("plateformePushMobile")
        stringAdapter.toJson(writer, value_.plateformePushMobile)
        writer.name("pushId")
        stringAdapter.toJson(writer, value_.pushId)
        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RegisterPushTokenRequestDto").append(')')
    }
}
