/*
 * Reads and writes TemperatureRuleCreationRequestDto as a JSON object through Moshi. The
 * constructor gets one child adapter per distinct field type from the given Moshi, and fromJson
 * and toJson both send each field through those adapters. fromJson matches each key to options by
 * index and keeps the last value seen for each field. It builds the DTO only after the object
 * closes and fails if idSession or id is absent or null. toJson writes all eleven names in a fixed
 * order, whatever their values.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.TemperatureDeviceCreateDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureLimitDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class TemperatureRuleCreationRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemperatureRuleCreationRequestDto>() {

    /**
     * The order of these keys sets the indices used by the when in fromJson. For example, devices
     * is entry 10 and is handled by branch 10, so a new key must go at the same position in both
     * places.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "idSession",
            "id",
            "periodDays",
            "periodStartTime",
            "periodEndTime",
            "phones",
            "mails",
            "appareilsMobiles",
            "lowRule",
            "highRule",
            "devices"
        )

    /**
     * Shared by idSession and id, since both are non-null Strings.
     */
    private val idSessionAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "idSession"
    )

    private val periodDaysAdapter: JsonAdapter<SignoPeriodDto> = moshi.adapter(
        SignoPeriodDto::class.java,
        emptySet(),
        "periodDays"
    )

    /**
     * Shared by periodStartTime and periodEndTime in both directions.
     */
    private val periodStartTimeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "periodStartTime"
    )

    /**
     * Lists need a parameterized type so that Moshi can pick the adapter for the element type.
     */
    private val phonesAdapter: JsonAdapter<List<PhoneNumberDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PhoneNumberDto::class.java),
        emptySet(),
        "phones"
    )

    private val mailsAdapter: JsonAdapter<List<EmailDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, EmailDto::class.java),
        emptySet(),
        "mails"
    )

    private val appareilsMobilesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "appareilsMobiles"
    )

    /**
     * Shared by lowRule and highRule in both directions.
     */
    private val lowRuleAdapter: JsonAdapter<TemperatureLimitDto> = moshi.adapter(
        TemperatureLimitDto::class.java,
        emptySet(),
        "lowRule"
    )

    private val devicesAdapter: JsonAdapter<List<TemperatureDeviceCreateDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TemperatureDeviceCreateDto::class.java),
        emptySet(),
        "devices"
    )

    /**
     * Every field starts as null, so after the loop a null required field means its key never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): TemperatureRuleCreationRequestDto {
        reader.beginObject()
        var idSession: String? = null
        var id: String? = null
        var periodDays: SignoPeriodDto? = null
        var periodStartTime: String? = null
        var periodEndTime: String? = null
        var phones: List<PhoneNumberDto>? = null
        var mails: List<EmailDto>? = null
        var appareilsMobiles: List<String>? = null
        var lowRule: TemperatureLimitDto? = null
        var highRule: TemperatureLimitDto? = null
        var devices: List<TemperatureDeviceCreateDto>? = null
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for any key not listed
            // there.
            val selectedOption = reader.selectName(options)
            when (selectedOption) {
                // An explicit JSON null for a required key fails here, before the rest of the
                // object is read.
                0 -> idSession = idSessionAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)

                1 -> id = idSessionAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "id", reader)

                // Optional fields keep whatever their adapter returns, null included, with no
                // check.
                2 -> periodDays = periodDaysAdapter.fromJson(reader)

                3 -> periodStartTime = periodStartTimeAdapter.fromJson(reader)
                4 -> periodEndTime = periodStartTimeAdapter.fromJson(reader)
                5 -> phones = phonesAdapter.fromJson(reader)
                6 -> mails = mailsAdapter.fromJson(reader)
                7 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader)
                8 -> lowRule = lowRuleAdapter.fromJson(reader)
                9 -> highRule = lowRuleAdapter.fromJson(reader)
                10 -> devices = devicesAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object is closed, so a missing key is
        // reported at the reader's position after the object.
        reader.endObject()
        return TemperatureRuleCreationRequestDto(
            idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            periodDays = periodDays,
            periodStartTime = periodStartTime,
            periodEndTime = periodEndTime,
            phones = phones,
            mails = mails,
            appareilsMobiles = appareilsMobiles,
            lowRule = lowRule,
            highRule = highRule,
            devices = devices
        )
    }

    override fun toJson(writer: JsonWriter, value: TemperatureRuleCreationRequestDto?) {
        // A null DTO is rejected. Callers that need to write null must wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every name is written, even for null fields. How a null value appears is left to each
        // adapter and to the writer.
        writer.beginObject()
        writer.name("idSession")
        idSessionAdapter.toJson(writer, value.idSession)
        writer.name("id")
        idSessionAdapter.toJson(writer, value.id)
        writer.name("periodDays")
        periodDaysAdapter.toJson(writer, value.periodDays)
        writer.name("periodStartTime")
        periodStartTimeAdapter.toJson(writer, value.periodStartTime)
        writer.name("periodEndTime")
        periodStartTimeAdapter.toJson(writer, value.periodEndTime)
        writer.name("phones")
        phonesAdapter.toJson(writer, value.phones)
        writer.name("mails")
        mailsAdapter.toJson(writer, value.mails)
        writer.name("appareilsMobiles")
        appareilsMobilesAdapter.toJson(writer, value.appareilsMobiles)
        writer.name("lowRule")
        lowRuleAdapter.toJson(writer, value.lowRule)
        writer.name("highRule")
        lowRuleAdapter.toJson(writer, value.highRule)
        writer.name("devices")
        devicesAdapter.toJson(writer, value.devices)
        writer.endObject()
    }

    /**
     * The capacity of 55 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(TemperatureRuleCreationRequestDto)") }
}
