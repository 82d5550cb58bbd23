/*
 * Converts TechnicalDefectRuleResponseDto to and from JSON objects with Moshi, delegating each
 * field to an adapter resolved once from the Moshi instance at construction. Reading collects
 * fields into local nullable variables in whatever order the object lists them and builds the DTO
 * only after the closing brace. The id and isActive fields must be present and non-null, while the
 * three lists may be absent or null. Writing emits all five names in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TechnicalDefectRuleResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TechnicalDefectRuleResponseDto>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering this list must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isActive", "phones",
            "mails", "appareilsMobiles")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val isActiveAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    private val phonesAdapter: JsonAdapter<List<PhoneNumberDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PhoneNumberDto::class.java),
            emptySet(), "phones")

    private val mailsAdapter: JsonAdapter<List<EmailDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EmailDto::class.java),
            emptySet(), "mails")

    private val appareilsMobilesAdapter: JsonAdapter<List<SmartphoneDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SmartphoneDto::class.java),
            emptySet(), "appareilsMobiles")

    /**
     * The capacity 52 is exactly the length of the result, GeneratedJsonAdapter( plus the
     * 30-character type name plus the closing parenthesis.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("TechnicalDefectRuleResponseDto").append(')') }

    public override fun fromJson(reader: JsonReader): TechnicalDefectRuleResponseDto {
        var id: Long? = null
        var isActive: Boolean? = null
        var phones: List<PhoneNumberDto>? = null
        var mails: List<EmailDto>? = null
        var appareilsMobiles: List<SmartphoneDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values, so extra fields do not fail
            // parsing; a repeated known name overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails at once, unlike an absent id, which is only
                // detected after the object ends.
                0 -> id = idAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id",
                        reader)
                1 -> isActive = isActiveAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isActive",
                        "isActive", reader)
                // Lists take JSON null or absence alike, both leaving the variable null.
                2 -> phones = phonesAdapter.fromJson(reader)
                3 -> mails = mailsAdapter.fromJson(reader)
                4 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence of id or isActive can only be known once endObject has run, so missingProperty
        // is thrown here rather than inside the loop.
        val result = TechnicalDefectRuleResponseDto(
            id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            isActive = isActive ?: throw com.squareup.moshi.internal.Util.missingProperty("isActive", "isActive", reader),
            phones = phones,
            mails = mails,
            appareilsMobiles = appareilsMobiles,
        )
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: TechnicalDefectRuleResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("isActive")
        isActiveAdapter.toJson(writer, value_.isActive)
        // The key is written even when the list is null, leaving null handling to the list
        // adapter.
        writer.name("phones")
        phonesAdapter.toJson(writer, value_.phones)
        writer.name("mails")
        mailsAdapter.toJson(writer, value_.mails)
        writer.name("appareilsMobiles")
        appareilsMobilesAdapter.toJson(writer, value_.appareilsMobiles)
        writer.endObject()
    }
}
