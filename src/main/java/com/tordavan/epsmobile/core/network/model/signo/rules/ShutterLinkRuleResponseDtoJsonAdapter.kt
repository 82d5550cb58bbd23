/*
 * Converts ShutterLinkRuleResponseDto to and from JSON. Each property goes through its own Moshi
 * adapter, and all of them are looked up once in the constructor. fromJson reads names in any
 * order into locals and builds the DTO only after the closing brace, which is where absent
 * required values are caught. toJson writes all six names in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationParamDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ShutterLinkRuleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShutterLinkRuleResponseDto>() {
  /**
   * Each name's position here is the index that fromJson's when matches, so reordering or
   * inserting names must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "phones", "mails",
      "appareilsMobiles", "notificationStatus", "notificationParameters")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * The list adapters are requested by parameterized type, so each element is decoded by its
   * element type's adapter.
   */
  private val nullableListOfPhoneNumberDtoAdapter: JsonAdapter<List<PhoneNumberDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PhoneNumberDto::class.java), emptySet(), "phones")

  private val nullableListOfEmailDtoAdapter: JsonAdapter<List<EmailDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmailDto::class.java),
      emptySet(), "mails")

  private val nullableListOfSmartphoneDtoAdapter: JsonAdapter<List<SmartphoneDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartphoneDto::class.java),
      emptySet(), "appareilsMobiles")

  private val notificationStatusDtoAdapter: JsonAdapter<NotificationStatusDto> =
      moshi.adapter(NotificationStatusDto::class.java, emptySet(), "notificationStatus")

  private val listOfNotificationParamDtoAdapter: JsonAdapter<List<NotificationParamDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationParamDto::class.java),
      emptySet(), "notificationParameters")

  /**
   * A key that appears twice overwrites the earlier value, so the last one wins. An object holding
   * only id, notificationStatus and notificationParameters gives a DTO whose three contact lists
   * are null.
   */
  override fun fromJson(reader: JsonReader): ShutterLinkRuleResponseDto {
    var id_: Int? = null
    var phones: List<PhoneNumberDto>? = null
    var mails: List<EmailDto>? = null
    var appareilsMobiles: List<SmartphoneDto>? = null
    var notificationStatus: NotificationStatusDto? = null
    var notificationParameters: List<NotificationParamDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id throws unexpectedNull here, while an absent id is reported later by
        // missingProperty.
        0 -> id_ = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Absent and explicit null both leave phones null, so the DTO cannot tell them apart.
        1 -> phones = nullableListOfPhoneNumberDtoAdapter.fromJson(reader)
        2 -> mails = nullableListOfEmailDtoAdapter.fromJson(reader)
        3 -> appareilsMobiles = nullableListOfSmartphoneDtoAdapter.fromJson(reader)
        4 -> notificationStatus = notificationStatusDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationStatus", "notificationStatus", reader)
        5 -> notificationParameters = listOfNotificationParamDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationParameters", "notificationParameters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so extra
          // fields of any shape are passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShutterLinkRuleResponseDto(
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        phones = phones,
        mails = mails,
        appareilsMobiles = appareilsMobiles,
        notificationStatus = notificationStatus ?: throw
            Util.missingProperty("notificationStatus", "notificationStatus", reader),
        notificationParameters = notificationParameters ?: throw
            Util.missingProperty("notificationParameters", "notificationParameters", reader)
    )
  }

  /**
   * A null DTO is refused, so callers that must write null need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ShutterLinkRuleResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("phones")
    // A null list is passed on as null; whether it is written as null or dropped depends on the
    // writer's serializeNulls setting.
    nullableListOfPhoneNumberDtoAdapter.toJson(writer, value.phones)
    writer.name("mails")
    nullableListOfEmailDtoAdapter.toJson(writer, value.mails)
    writer.name("appareilsMobiles")
    nullableListOfSmartphoneDtoAdapter.toJson(writer, value.appareilsMobiles)
    writer.name("notificationStatus")
    notificationStatusDtoAdapter.toJson(writer, value.notificationStatus)
    writer.name("notificationParameters")
    listOfNotificationParamDtoAdapter.toJson(writer, value.notificationParameters)
    writer.endObject()
  }

  /**
   * 48 is the exact length of the result: 21 characters of prefix, 26 for the class name and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ShutterLinkRuleResponseDto").append(')') }
}
