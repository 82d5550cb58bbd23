/*
 * Converts WaterRuleResponseDto to and from JSON by passing each key to a per-field adapter that
 * is looked up once in the constructor. Reading collects values into nullable locals and skips
 * unknown keys. After the object closes, it rejects a missing id or notificationParams, and the
 * other four fields stay null when absent. Writing emits all six keys in declaration order.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationParamDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/** ADAPTER MOSHI GÉNÉRÉ AUTOMATIQUEMENT À LA COMPILATION **/
class WaterRuleResponseDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<WaterRuleResponseDto>() {
    /**
     * selectName returns the position of the matched key in this list, or -1 for any other key, so
     * the when branches in fromJson must follow this exact order.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("id", "phones", "mails", "appareilsMobiles", "typeWaterNotification", "notificationParams")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val phonesAdapter = moshi.adapter<List<PhoneNumberDto>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, PhoneNumberDto::class.java), emptySet(), "phones")
    private val mailsAdapter = moshi.adapter<List<EmailDto>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, EmailDto::class.java), emptySet(), "mails")
    private val mobileDevicesAdapter = moshi.adapter<List<SmartphoneDto>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, SmartphoneDto::class.java), emptySet(), "appareilsMobiles")
    private val waterNotificationTypeAdapter = moshi.adapter<SignoWaterTypeDto?>(SignoWaterTypeDto::class.java, emptySet(), "typeWaterNotification")
    private val notificationParamsAdapter = moshi.adapter<List<NotificationParamDto>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, NotificationParamDto::class.java), emptySet(), "notificationParams")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): WaterRuleResponseDto {
        var id: Long? = null
        var phones: List<PhoneNumberDto>? = null
        var mails: List<EmailDto>? = null
        var mobileDevices: List<SmartphoneDto>? = null
        var waterNotificationType: SignoWaterTypeDto? = null
        var notificationParams: List<NotificationParamDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id is rejected here, but a JSON null for phones, mails,
                // appareilsMobiles or typeWaterNotification is simply stored. A key that appears
                // twice keeps its later value.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> phones = phonesAdapter.fromJson(reader)
                2 -> mails = mailsAdapter.fromJson(reader)
                3 -> mobileDevices = mobileDevicesAdapter.fromJson(reader)
                4 -> waterNotificationType = waterNotificationTypeAdapter.fromJson(reader)
                // An empty array is accepted and gives an empty list; only null is refused.
                5 -> notificationParams = notificationParamsAdapter.fromJson(reader) ?: throw unexpectedNull("notificationParams", "notificationParams", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read. So {"id":7} fails on
        // notificationParams, while {"id":7,"notificationParams":[]} yields a rule whose four
        // optional fields are null.
        return WaterRuleResponseDto(id ?: throw missingProperty("id", "id", reader), phones, mails, mobileDevices, waterNotificationType, notificationParams ?: throw missingProperty("notificationParams", "notificationParams", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: WaterRuleResponseDto?) {
        // Null is refused rather than written, so a nullSafe wrapper must handle the null case
        // before this method is reached.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value_.id)
        writer.name("phones"); phonesAdapter.toJson(writer, value_.phones)
        writer.name("mails"); mailsAdapter.toJson(writer, value_.mails)
        writer.name("appareilsMobiles"); mobileDevicesAdapter.toJson(writer, value_.appareilsMobiles)
        writer.name("typeWaterNotification"); waterNotificationTypeAdapter.toJson(writer, value_.typeWaterNotification)
        writer.name("notificationParams"); notificationParamsAdapter.toJson(writer, value_.notificationParams)
        writer.endObject()
    }
    /**
     * The capacity 42 equals the output length: 21 characters of prefix, 20 for the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("WaterRuleResponseDto").append(')') }
}
