/*
 * Converts RetrieveLoginRequestDto to and from JSON with the keys lastname, email and phone. All
 * three properties are required. While reading, a JSON null throws unexpectedNull at once, and
 * after the object closes, any key never seen throws missingProperty. The String adapter is shared
 * by lastname and email, and the phone object is delegated to the adapter Moshi resolves for
 * PhoneNumberDto.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RetrieveLoginRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveLoginRequestDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("lastname", "email", "phone")

    /**
     * Reused for email as well, since both are plain non-null strings.
     */
    private val lastnameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lastname")

    private val phoneAdapter: JsonAdapter<PhoneNumberDto> =
        moshi.adapter(PhoneNumberDto::class.java, emptySet(), "phone")

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): RetrieveLoginRequestDto {
        var lastname: String? = null
        var email: String? = null
        var phone: PhoneNumberDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options: 0 is lastname, 1 is email and 2 is
            // phone. Any other key is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> lastname = lastnameAdapter.fromJson(reader)
                    ?: throw unexpectedNull("lastname", "lastname", reader)

                1 -> email = lastnameAdapter.fromJson(reader)
                    ?: throw unexpectedNull("email", "email", reader)

                2 -> phone = phoneAdapter.fromJson(reader)
                    ?: throw unexpectedNull("phone", "phone", reader)

                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when both email and phone are missing, the error
        // names email.
        return RetrieveLoginRequestDto(
            lastname = lastname
                ?: throw missingProperty("lastname", "lastname", reader),
            email = email
                ?: throw missingProperty("email", "email", reader),
            phone = phone
                ?: throw missingProperty("phone", "phone", reader)
        )
    }

    /**
     * Throws on a null DTO instead of writing JSON null. Callers that need to write null must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RetrieveLoginRequestDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("lastname")
        lastnameAdapter.toJson(writer, value.lastname)
        writer.name("email")
        lastnameAdapter.toJson(writer, value.email)
        writer.name("phone")
        phoneAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    /**
     * 45 = 21 prefix characters + 23 for the class name + 1 parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RetrieveLoginRequestDto").append(')')
    }
}
