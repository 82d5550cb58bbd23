/*
 * Reads and writes the in/out rule response object with Moshi, one name at a time. Each nested
 * value goes to an adapter that is fetched once, when the adapter is built. Only id is required:
 * reading fails if it is missing or null. The other seven fields may be absent or null and then
 * stay null. Writing puts out all eight names in a fixed order, each through the same adapter that
 * reads it.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InOutRuleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InOutRuleResponseDto>() {
  /**
   * selectName returns a name's index in this list, so the order must match the when branches
   * below; "exitRule" is 3, and any name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "device", "entryRule",
      "exitRule", "notifications", "periodDays", "periodStartTime", "periodEndTime")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableSignoAvatarDtoAdapter: JsonAdapter<SignoAvatarDto?> =
      moshi.adapter(SignoAvatarDto::class.java, emptySet(), "device")

  /**
   * entryRule and exitRule have the same type, so both use this one adapter.
   */
  private val nullableSignoInOutRuleDtoAdapter: JsonAdapter<SignoInOutRuleDto?> =
      moshi.adapter(SignoInOutRuleDto::class.java, emptySet(), "entryRule")

  private val nullableNotificationDtoAdapter: JsonAdapter<NotificationDto?> =
      moshi.adapter(NotificationDto::class.java, emptySet(), "notifications")

  private val nullableSignoPeriodDtoAdapter: JsonAdapter<SignoPeriodDto?> =
      moshi.adapter(SignoPeriodDto::class.java, emptySet(), "periodDays")

  /**
   * periodStartTime and periodEndTime share this adapter, and their times stay raw strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "periodStartTime")

  override fun fromJson(reader: JsonReader): InOutRuleResponseDto {
    var id: Long? = null
    var device: SignoAvatarDto? = null
    var entryRule: SignoInOutRuleDto? = null
    var exitRule: SignoInOutRuleDto? = null
    var notifications: NotificationDto? = null
    var periodDays: SignoPeriodDto? = null
    var periodStartTime: String? = null
    var periodEndTime: String? = null
    // Each local starts as null so a missing name can be told apart from one that is present; the
    // last occurrence of a repeated name wins.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails at once, naming the property and the reader's path.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> device = nullableSignoAvatarDtoAdapter.fromJson(reader)
        2 -> entryRule = nullableSignoInOutRuleDtoAdapter.fromJson(reader)
        3 -> exitRule = nullableSignoInOutRuleDtoAdapter.fromJson(reader)
        4 -> notifications = nullableNotificationDtoAdapter.fromJson(reader)
        5 -> periodDays = nullableSignoPeriodDtoAdapter.fromJson(reader)
        6 -> periodStartTime = nullableStringAdapter.fromJson(reader)
        7 -> periodEndTime = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name, so unknown server fields
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An id that never appeared fails here with missingProperty, after the whole object has been
    // read.
    return InOutRuleResponseDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        device = device,
        entryRule = entryRule,
        exitRule = exitRule,
        notifications = notifications,
        periodDays = periodDays,
        periodStartTime = periodStartTime,
        periodEndTime = periodEndTime
    )
  }

  /**
   * A null value is refused; wrapping the adapter with nullSafe() writes null instead.
   */
  override fun toJson(writer: JsonWriter, value: InOutRuleResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("device")
    nullableSignoAvatarDtoAdapter.toJson(writer, value.device)
    writer.name("entryRule")
    nullableSignoInOutRuleDtoAdapter.toJson(writer, value.entryRule)
    writer.name("exitRule")
    nullableSignoInOutRuleDtoAdapter.toJson(writer, value.exitRule)
    writer.name("notifications")
    nullableNotificationDtoAdapter.toJson(writer, value.notifications)
    writer.name("periodDays")
    nullableSignoPeriodDtoAdapter.toJson(writer, value.periodDays)
    writer.name("periodStartTime")
    nullableStringAdapter.toJson(writer, value.periodStartTime)
    writer.name("periodEndTime")
    nullableStringAdapter.toJson(writer, value.periodEndTime)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the type name and 1
   * for ")".
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("InOutRuleResponseDto").append(')') }
}
