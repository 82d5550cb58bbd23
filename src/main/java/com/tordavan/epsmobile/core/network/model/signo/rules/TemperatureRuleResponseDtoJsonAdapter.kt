/*
 * Converts TemperatureRuleResponseDto to and from JSON with Moshi, using one adapter per distinct
 * field type, so one string adapter serves both period times and one limit adapter serves lowRule
 * and highRule. fromJson gathers fields into locals and tracks in a bitmask which of the three
 * defaulted period fields appeared. After endObject it picks either the direct constructor or a
 * cached reflective call to the synthetic default-argument constructor. id is the only field that
 * must be present and non-null, and toJson writes all ten names in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.core.network.model.signo.common.TemperatureDeviceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class TemperatureRuleResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemperatureRuleResponseDto>() {
    /**
     * Holds the default-argument constructor once it has been found by reflection; concurrent
     * first calls may each look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TemperatureRuleResponseDto>? = null

    /**
     * Branch numbers in fromJson are positions in this list, from 0 for id to 9 for devices, and
     * mask bits 1 to 3 line up with positions 1 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "periodDays",
            "periodStartTime", "periodEndTime", "phones", "mails", "appareilsMobiles", "lowRule",
            "highRule", "devices")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val periodDaysAdapter: JsonAdapter<SignoPeriodDto?> = moshi.adapter(SignoPeriodDto::class.java,
            emptySet(), "periodDays")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "periodStartTime")

    private val phonesAdapter: JsonAdapter<List<PhoneNumberDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PhoneNumberDto::class.java),
            emptySet(), "phones")

    private val mailsAdapter: JsonAdapter<List<EmailDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EmailDto::class.java),
            emptySet(), "mails")

    private val appareilsMobilesAdapter: JsonAdapter<List<SmartphoneDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SmartphoneDto::class.java),
            emptySet(), "appareilsMobiles")

    /**
     * Reused for both limits, so any change to how a limit is read affects lowRule and highRule
     * alike.
     */
    private val temperatureLimitAdapter: JsonAdapter<TemperatureLimitDto?> =
            moshi.adapter(TemperatureLimitDto::class.java, emptySet(), "lowRule")

    private val devicesAdapter: JsonAdapter<List<TemperatureDeviceDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TemperatureDeviceDto::class.java),
            emptySet(), "devices")

    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("TemperatureRuleResponseDto")
            .append(')') }

    public override fun fromJson(reader: JsonReader): TemperatureRuleResponseDto {
        // Starts with all bits set; a bit still set at the end means the field at that position
        // was not read and should take its Kotlin default.
        var mask0 = -1
        var id: Long? = null
        var periodDays: SignoPeriodDto? = null
        var periodStartTime: String? = null
        var periodEndTime: String? = null
        var phones: List<PhoneNumberDto>? = null
        var mails: List<EmailDto>? = null
        var appareilsMobiles: List<SmartphoneDto>? = null
        var lowRule: TemperatureLimitDto? = null
        var highRule: TemperatureLimitDto? = null
        var devices: List<TemperatureDeviceDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here, while an absent id is caught only
                // after the object ends.
                0 -> id = idAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    periodDays = periodDaysAdapter.fromJson(reader)
                    // Clears bit 1 even when the value is JSON null; the field then becomes null
                    // by value rather than by default, which gives the same result here.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    periodStartTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    periodEndTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // Fields without defaults leave the mask alone and, when absent, are passed as
                // null to either constructor.
                4 -> phones = phonesAdapter.fromJson(reader)
                5 -> mails = mailsAdapter.fromJson(reader)
                6 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader)
                7 -> lowRule = temperatureLimitAdapter.fromJson(reader)
                8 -> highRule = temperatureLimitAdapter.fromJson(reader)
                9 -> devices = devicesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared, so the direct constructor is used only
        // when periodDays, periodStartTime and periodEndTime were all present; omitting
        // periodEndTime leaves 0xfffffff9 and takes the else branch.
        return if (mask0 == 0xfffffff1.toInt()) {
            TemperatureRuleResponseDto(
                id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                periodDays = periodDays,
                periodStartTime = periodStartTime,
                periodEndTime = periodEndTime,
                phones = phones,
                mails = mails,
                appareilsMobiles = appareilsMobiles,
                lowRule = lowRule,
                highRule = highRule,
                devices = devices,
            )
        } else {
            // These parameter types must match the primary constructor in declaration order,
            // followed by the int mask and the marker class; adding or reordering a DTO property
            // means updating both this list and the newInstance arguments.
            val localConstructor: Constructor<TemperatureRuleResponseDto> = this.constructorRef ?:
                    TemperatureRuleResponseDto::class.java.getDeclaredConstructor(Long::class.java,
                    SignoPeriodDto::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, List::class.java,
                    TemperatureLimitDto::class.java, TemperatureLimitDto::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and bits still set in mask0 make
            // Kotlin ignore the passed period values and use the declared defaults.
            localConstructor.newInstance(
                id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                periodDays,
                periodStartTime,
                periodEndTime,
                phones,
                mails,
                appareilsMobiles,
                lowRule,
                highRule,
                devices,
                mask0,
                null
            )
        }
    }

    /**
     * Nullable fields are still written by name, so every output object carries all ten keys, and
     * null handling of each value is left to the field adapters.
     */
    public override fun toJson(writer: JsonWriter, value_: TemperatureRuleResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("periodDays")
        periodDaysAdapter.toJson(writer, value_.periodDays)
        writer.name("periodStartTime")
        stringAdapter.toJson(writer, value_.periodStartTime)
        writer.name("periodEndTime")
        stringAdapter.toJson(writer, value_.periodEndTime)
        writer.name("phones")
        phonesAdapter.toJson(writer, value_.phones)
        writer.name("mails")
        mailsAdapter.toJson(writer, value_.mails)
        writer.name("appareilsMobiles")
        appareilsMobilesAdapter.toJson(writer, value_.appareilsMobiles)
        writer.name("lowRule")
        temperatureLimitAdapter.toJson(writer, value_.lowRule)
        writer.name("highRule")
        temperatureLimitAdapter.toJson(writer, value_.highRule)
        writer.name("devices")
        devicesAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }
}
