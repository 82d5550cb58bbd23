/*
 * Reads and writes the IP-link rule response with Moshi. Two fields are required, id and
 * notificationStatus: a JSON null for either fails at once, and an absent one fails after the
 * object has been read. phones, mails and appareilsMobiles are optional lists and stay null when
 * they are absent. Writing emits the five names in list order.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class IpLinkRuleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IpLinkRuleResponseDto>() {
  /**
   * The index order must match fromJson's branches; e.g. "appareilsMobiles" is 3 and
   * "notificationStatus" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "phones", "mails",
      "appareilsMobiles", "notificationStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Types.newParameterizedType builds List<PhoneNumberDto>, so Moshi knows the element type at
   * runtime despite erasure.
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

  /**
   * Unlike the list adapters, this one is typed non-null, because the DTO requires the status.
   */
  private val notificationStatusDtoAdapter: JsonAdapter<NotificationStatusDto> =
      moshi.adapter(NotificationStatusDto::class.java, emptySet(), "notificationStatus")

  override fun fromJson(reader: JsonReader): IpLinkRuleResponseDto {
    var id: Long? = null
    var phones: List<PhoneNumberDto>? = null
    var mails: List<EmailDto>? = null
    var appareilsMobiles: List<SmartphoneDto>? = null
    var notificationStatus: NotificationStatusDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id fails here rather than being stored.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> phones = nullableListOfPhoneNumberDtoAdapter.fromJson(reader)
        2 -> mails = nullableListOfEmailDtoAdapter.fromJson(reader)
        3 -> appareilsMobiles = nullableListOfSmartphoneDtoAdapter.fromJson(reader)
        // A null status fails as soon as it is read, with the JSON path in the message.
        4 -> notificationStatus = notificationStatusDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationStatus", "notificationStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required fields are checked only after endObject, so an object lacking them is still
    // read to its end.
    return IpLinkRuleResponseDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        phones = phones,
        mails = mails,
        appareilsMobiles = appareilsMobiles,
        notificationStatus = notificationStatus ?: throw
            Util.missingProperty("notificationStatus", "notificationStatus", reader)
    )
  }

  /**
   * A null value is refused; wrapping the adapter with nullSafe() writes null instead.
   */
  override fun toJson(writer: JsonWriter, value: IpLinkRuleResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("phones")
    nullableListOfPhoneNumberDtoAdapter.toJson(writer, value.phones)
    writer.name("mails")
    nullableListOfEmailDtoAdapter.toJson(writer, value.mails)
    writer.name("appareilsMobiles")
    nullableListOfSmartphoneDtoAdapter.toJson(writer, value.appareilsMobiles)
    writer.name("notificationStatus")
    notificationStatusDtoAdapter.toJson(writer, value.notificationStatus)
    writer.endObject()
  }

  /**
   * Capacity 43: 21 for "GeneratedJsonAdapter(", 21 for "IpLinkRuleResponseDto" and 1 for ")".
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("IpLinkRuleResponseDto").append(')') }
}
