/*
 * Converts PushNotificationActivationRequestDto to and from a JSON object with the keys idSession,
 * pushId and isActivated. fromJson skips unrecognised keys and rejects null values as it reads. It
 * then checks that all three keys appeared before building the DTO. toJson emits the three keys in
 * a fixed order and refuses a null DTO.
 */
package com.tordavan.epsmobile.core.network.model.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class PushNotificationActivationRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushNotificationActivationRequestDto>() {
    /**
     * The when branches in fromJson use these positions: 0 idSession, 1 pushId, 2 isActivated.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "pushId", "isActivated")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "idSession")
    /**
     * Because this adapter uses the primitive boolean type, isActivated must be a JSON true or
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "isActivated")

    override fun fromJson(reader: JsonReader): PushNotificationActivationRequestDto {
        var sessionId: String? = null
        var pushId: String? = null
        var isActivated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value of idSession goes into the local sessionId, which later fills the
                // DTO's idSession property.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)
                1 -> pushId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pushId", "pushId", reader)
                2 -> isActivated = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isActivated", "isActivated", reader)
                -1 -> {reader.skipName(); reader.skipValue()}
            }
        }
        reader.endObject()
        // An absent key leaves its local null and throws missingProperty here. For example, an
        // object without isActivated fails even though false would be a valid value.
        return PushNotificationActivationRequestDto(
            idSession = sessionId ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            pushId = pushId ?: throw JsonUtil.missingProperty("pushId", "pushId", reader),
            isActivated = isActivated ?: throw JsonUtil.missingProperty("isActivated", "isActivated", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushNotificationActivationRequestDto?) {
        // Writing a nullable value requires wrapping this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idSession"); stringAdapter.toJson(writer, value_.idSession)
        writer.name("pushId"); stringAdapter.toJson(writer, value_.pushId)
        writer.name("isActivated"); booleanAdapter.toJson(writer, value_.isActivated)
        writer.endObject()
    }

    /**
     * 58 equals 21 prefix characters, 36 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PushNotificationActivationRequestDto").append(')')
    }
}
