/*
 * Maps ShutterLinkSignoCreationRequestDto to and from a JSON object with six required keys.
 * fromJson walks the object once, using the index from selectName to pick a field adapter. Each
 * value is kept in a nullable local until endObject, and the constructor runs only after all six
 * are present. toJson emits the keys in the order listed in options. phones and mails are handed
 * to whatever adapters the Moshi instance supplies for PhoneNumberDto and EmailDto, so their inner
 * shape is decided there.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class ShutterLinkSignoCreationRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShutterLinkSignoCreationRequestDto>() {

    /**
     * The position of each name is the number returned by selectName: idSession 0, id 1, active 2,
     * phones 3, mails 4, appareilsMobiles 5, and -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "idSession", "id", "active", "phones", "mails", "appareilsMobiles"
        )

    /**
     * Shared by idSession and id, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "active")

    /**
     * Builds a List<PhoneNumberDto> type so Moshi combines its list adapter with the element
     * adapter for PhoneNumberDto.
     */
    private val phonesAdapter: JsonAdapter<List<PhoneNumberDto>> =
        moshi.adapter<List<PhoneNumberDto>>(
            Types.newParameterizedType(List::class.java, PhoneNumberDto::class.java),
            emptySet(),
            "phones"
        )

    private val mailsAdapter: JsonAdapter<List<EmailDto>> =
        moshi.adapter<List<EmailDto>>(
            Types.newParameterizedType(List::class.java, EmailDto::class.java),
            emptySet(),
            "mails"
        )

    private val appareilsMobilesAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "appareilsMobiles"
        )

    override fun fromJson(reader: JsonReader): ShutterLinkSignoCreationRequestDto {
        var idSession: String? = null
        var id: String? = null
        var active: Boolean? = null
        var phones: List<PhoneNumberDto>? = null
        var mails: List<EmailDto>? = null
        var appareilsMobiles: List<String>? = null

        // Nothing is validated until the loop ends. Keys may therefore arrive in any order, and a
        // repeated key keeps its last value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)

                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "id", reader)

                2 -> active = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("active", "active", reader)

                // An empty JSON array is accepted and gives an empty list; only an explicit null
                // throws here.
                3 -> phones = phonesAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("phones", "phones", reader)

                4 -> mails = mailsAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("mails", "mails", reader)

                5 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("appareilsMobiles", "appareilsMobiles", reader)

                -1 -> {
                    // An unknown key is skipped with its whole value, including nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared throws missingProperty, checked in argument order. For
        // example, {"idSession":"s","id":"1","active":true,"phones":[]} reports mails, not
        // appareilsMobiles.
        return ShutterLinkSignoCreationRequestDto(
            idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            active = active ?: throw JsonUtil.missingProperty("active", "active", reader),
            phones = phones ?: throw JsonUtil.missingProperty("phones", "phones", reader),
            mails = mails ?: throw JsonUtil.missingProperty("mails", "mails", reader),
            appareilsMobiles = appareilsMobiles ?: throw JsonUtil.missingProperty("appareilsMobiles", "appareilsMobiles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShutterLinkSignoCreationRequestDto?) {
        // A null DTO is rejected here, so nullable values need nullSafe() around this adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes every key on each call, including empty lists, so fromJson can always read its
        // own output back.
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("phones")
        phonesAdapter.toJson(writer, value.phones)
        writer.name("mails")
        mailsAdapter.toJson(writer, value.mails)
        writer.name("appareilsMobiles")
        appareilsMobilesAdapter.toJson(writer, value.appareilsMobiles)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 56 equals 21 prefix characters, plus the 34-character class name, plus 1
        // for the parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("ShutterLinkSignoCreationRequestDto")
            append(')')
        }
    }
}
