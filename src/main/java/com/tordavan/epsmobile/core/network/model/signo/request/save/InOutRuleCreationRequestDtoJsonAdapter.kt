/*
 * Reads and writes InOutRuleCreationRequestDto as a JSON object through Moshi. The constructor
 * asks Moshi for one delegate adapter per distinct property type, and fields of the same type
 * share it: idSession, id and periodStartTime all go through idSessionAdapter, and entryRule and
 * exitRule both go through entryRuleAdapter. fromJson fills one local per key and builds the DTO
 * only after the object ends, and toJson emits all nine keys in declaration order.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoAvatarDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoInOutRuleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InOutRuleCreationRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InOutRuleCreationRequestDto>() {
  /**
   * selectName returns the index into this table, so inserting or reordering a name shifts the
   * meaning of every numbered branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "id", "device",
      "entryRule", "exitRule", "notifications", "periodDays", "periodStartTime", "periodEndTime")

  /**
   * Serves three non-null String fields; a null it returns for any of them is rejected by the
   * unexpectedNull checks in fromJson.
   */
  private val idSessionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "idSession")

  private val deviceAdapter: JsonAdapter<SignoAvatarDto?> = moshi.adapter<SignoAvatarDto?>(SignoAvatarDto::class.java,
      emptySet(), "device")

  /**
   * Also used for exitRule because the two fields share a type, so both rules are read and written
   * in the same shape.
   */
  private val entryRuleAdapter: JsonAdapter<SignoInOutRuleDto?> =
      moshi.adapter<SignoInOutRuleDto?>(SignoInOutRuleDto::class.java, emptySet(), "entryRule")

  private val notificationsAdapter: JsonAdapter<NotificationRequestDto?> =
      moshi.adapter<NotificationRequestDto?>(NotificationRequestDto::class.java, emptySet(),
      "notifications")

  private val periodDaysAdapter: JsonAdapter<SignoPeriodDto> =
      moshi.adapter<SignoPeriodDto>(SignoPeriodDto::class.java, emptySet(), "periodDays")

  private val periodEndTimeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "periodEndTime")

  override fun fromJson(reader: JsonReader): InOutRuleCreationRequestDto {
    var idSession: String? = null
    var id: String? = null
    var device: SignoAvatarDto? = null
    var entryRule: SignoInOutRuleDto? = null
    var exitRule: SignoInOutRuleDto? = null
    var notifications: NotificationRequestDto? = null
    var periodDays: SignoPeriodDto? = null
    var periodStartTime: String? = null
    var periodEndTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idSession = idSessionAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession",
            reader)

        1 -> id = idSessionAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        // Nullable fields keep whatever the delegate returns, so {"device":null} and a missing
        // device key both leave device null without an error.
        2 -> device = deviceAdapter.fromJson(reader)

        3 -> entryRule = entryRuleAdapter.fromJson(reader)

        4 -> exitRule = entryRuleAdapter.fromJson(reader)

        5 -> notifications = notificationsAdapter.fromJson(reader)

        // A present but null periodDays throws here, while a missing one throws later through
        // missingProperty, because the DTO requires it.
        6 -> periodDays = periodDaysAdapter.fromJson(reader) ?: throw unexpectedNull("periodDays",
            "periodDays", reader)

        7 -> periodStartTime = idSessionAdapter.fromJson(reader) ?: throw unexpectedNull("periodStartTime",
            "periodStartTime", reader)

        // periodEndTime is nullable, unlike periodStartTime, so it has its own String? adapter and
        // no null check.
        8 -> periodEndTime = periodEndTimeAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required checks run in argument order after the object is consumed: with idSession and id
    // both absent, the error names idSession.
    return InOutRuleCreationRequestDto(
        idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        device = device,
        entryRule = entryRule,
        exitRule = exitRule,
        notifications = notifications,
        periodDays = periodDays ?: throw missingProperty("periodDays", "periodDays", reader),
        periodStartTime = periodStartTime ?: throw missingProperty("periodStartTime",
            "periodStartTime", reader),
        periodEndTime = periodEndTime
    )
  }

  /**
   * Writes all nine keys, nullable ones included; whether a null value comes out as null or its
   * name is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: InOutRuleCreationRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    idSessionAdapter.toJson(writer, value_.idSession)
    writer.name("id")
    idSessionAdapter.toJson(writer, value_.id)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("entryRule")
    entryRuleAdapter.toJson(writer, value_.entryRule)
    writer.name("exitRule")
    entryRuleAdapter.toJson(writer, value_.exitRule)
    writer.name("notifications")
    notificationsAdapter.toJson(writer, value_.notifications)
    writer.name("periodDays")
    periodDaysAdapter.toJson(writer, value_.periodDays)
    writer.name("periodStartTime")
    idSessionAdapter.toJson(writer, value_.periodStartTime)
    writer.name("periodEndTime")
    periodEndTimeAdapter.toJson(writer, value_.periodEndTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InOutRuleCreationRequestDto)"
}
