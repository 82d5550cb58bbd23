/*
 * Maps TechnicalDefectSignoCreationRequestDto to and from a JSON object with six required keys.
 * Unlike the other two request adapters, it uses the key isActive rather than active, and it puts
 * appareilsMobiles before mails. fromJson buffers each value in a nullable local until the object
 * closes, then builds the DTO or throws for the first missing key. toJson writes the keys in the
 * same order as options. The names in options, the when branches, the constructor arguments and
 * toJson must change together.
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

class TechnicalDefectSignoCreationRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TechnicalDefectSignoCreationRequestDto>() {

    /**
     * selectName yields idSession 0, id 1, isActive 2, phones 3, appareilsMobiles 4, mails 5, or
     * -1 for an unmatched key. A payload that sends active instead of isActive therefore falls
     * into the skip branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "idSession", "id", "isActive", "phones", "appareilsMobiles", "mails"
        )

    /**
     * Serves both idSession and id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    /**
     * Uses the primitive boolean type, so isActive is read as a JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isActive")

    private val phonesAdapter: JsonAdapter<List<PhoneNumberDto>> =
        moshi.adapter<List<PhoneNumberDto>>(
            Types.newParameterizedType(List::class.java, PhoneNumberDto::class.java),
            emptySet(),
            "phones"
        )

    /**
     * Combines Moshi's list handling with its String adapter to read a JSON array of strings.
     */
    private val appareilsMobilesAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "appareilsMobiles"
        )

    private val mailsAdapter: JsonAdapter<List<EmailDto>> =
        moshi.adapter<List<EmailDto>>(
            Types.newParameterizedType(List::class.java, EmailDto::class.java),
            emptySet(),
            "mails"
        )

    override fun fromJson(reader: JsonReader): TechnicalDefectSignoCreationRequestDto {
        var idSession: String? = null
        var id: String? = null
        var isActive: Boolean? = null
        var phones: List<PhoneNumberDto>? = null
        var appareilsMobiles: List<String>? = null
        var mails: List<EmailDto>? = null

        // A null local marks a key not yet seen, and a repeated key overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)

                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "id", reader)

                // A present isActive with a null value fails at once with unexpectedNull, before
                // the rest of the object is read.
                2 -> isActive = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("isActive", "isActive", reader)

                3 -> phones = phonesAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("phones", "phones", reader)

                4 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("appareilsMobiles", "appareilsMobiles", reader)

                5 -> mails = mailsAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("mails", "mails", reader)

                -1 -> {
                    // The unknown key's name and full value are both consumed, so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported in argument order. For example,
        // {"idSession":"s","id":"1","active":true} reports isActive, because active was skipped as
        // unknown.
        return TechnicalDefectSignoCreationRequestDto(
            idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            isActive = isActive ?: throw JsonUtil.missingProperty("isActive", "isActive", reader),
            phones = phones ?: throw JsonUtil.missingProperty("phones", "phones", reader),
            appareilsMobiles = appareilsMobiles ?: throw JsonUtil.missingProperty("appareilsMobiles", "appareilsMobiles", reader),
            mails = mails ?: throw JsonUtil.missingProperty("mails", "mails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TechnicalDefectSignoCreationRequestDto?) {
        // The value is nullable only to match JsonAdapter; null input throws unless nullSafe() is
        // applied.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Always writes all six keys, with isActive as the flag name, so this adapter's own
        // fromJson reads the output back unchanged.
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("phones")
        phonesAdapter.toJson(writer, value.phones)
        writer.name("appareilsMobiles")
        appareilsMobilesAdapter.toJson(writer, value.appareilsMobiles)
        writer.name("mails")
        mailsAdapter.toJson(writer, value.mails)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 60 is 21 prefix characters, plus the 38-character class name, plus 1 for
        // the closing parenthesis.
        return buildString(60) {
            append("GeneratedJsonAdapter(")
            append("TechnicalDefectSignoCreationRequestDto")
            append(')')
        }
    }
}
