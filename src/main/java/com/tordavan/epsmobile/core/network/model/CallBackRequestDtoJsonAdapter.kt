/*
 * Reads and writes a CallBackRequestDto as a flat JSON object whose phone value is a nested
 * object. fromJson fills nullable locals in a single pass over the keys and checks them all once
 * the object has closed. toJson writes the keys in the same order as the options table, using
 * three delegates that come from the Moshi instance.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CallBackRequestDtoJsonAdapter(moshi: Moshi,) : JsonAdapter<CallBackRequestDto>() {
    /**
     * The position of each name here is the index that the when in fromJson matches, from 0 to 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "originSession", "date", "callBackType", "object", "phone")
    /**
     * One delegate serves all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "idSession")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "date")
    /**
     * The nested phone object is read and written entirely by whichever adapter Moshi supplies for
     * PhoneNumberDto.
     */
    private val phoneNumberDtoAdapter: JsonAdapter<PhoneNumberDto> =
        moshi.adapter<PhoneNumberDto>(PhoneNumberDto::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): CallBackRequestDto {
        var idSession: String? = null
        var originSession: String? = null
        var date: Long? = null
        var callBackType: String? = null
        // object is a Kotlin keyword, so this local is named obj and the property is written with
        // backticks wherever the DTO is built or read.
        var obj: String? = null
        var phone: PhoneNumberDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks an unknown key, whose name and value are skipped; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idSession =
                        this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                }

                1 -> {
                    originSession = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("originSession", "originSession", reader)
                }

                2 -> date = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date", reader)
                3 -> {
                    callBackType = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("callBackType", "callBackType", reader)
                }

                // Errors for this key report the property as object_ and the JSON name as object.
                4 -> obj = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("object_", "object", reader)
                5 -> phone = this.phoneNumberDtoAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone", reader)
            }
        }
        reader.endObject()
        // Every field is required, and the checks run in argument order, so the first absent key
        // in this list is the one reported.
        return CallBackRequestDto(
            idSession = (idSession ?: throw missingProperty("idSession", "idSession", reader)),
            originSession = (originSession ?: throw missingProperty("originSession", "originSession", reader)),
            date = (date ?: throw missingProperty("date", "date", reader)),
            callBackType = (callBackType ?: throw missingProperty("callBackType", "callBackType", reader)),
            `object` = (obj ?: throw missingProperty("object_", "object", reader)),
            phone = (phone ?: throw missingProperty("phone", "phone", reader))
        )
    }

    override fun toJson(writer: JsonWriter, value: CallBackRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The escaped property is written under the plain JSON key object, matching the name that
        // fromJson accepts.
        writer.beginObject()
        writer.name("idSession")
        this.stringAdapter.toJson(writer, value.idSession)
        writer.name("originSession")
        this.stringAdapter.toJson(writer, value.originSession)
        writer.name("date")
        this.longAdapter.toJson(writer, value.date)
        writer.name("callBackType")
        this.stringAdapter.toJson(writer, value.callBackType)
        writer.name("object")
        this.stringAdapter.toJson(writer, value.`object`)
        writer.name("phone")
        this.phoneNumberDtoAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 = a 21-character prefix + an 18-character class name + 1 closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("CallBackRequestDto").append(')')
        }
    }
}
