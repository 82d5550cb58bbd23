/*
 * Reads and writes a rule's notification targets with Moshi: phone numbers, e-mails and mobile
 * devices, each an optional list. No field is required, so an empty JSON object yields a
 * NotificationDto with all three fields null. For the same reason the Util helpers for missing or
 * null values are never needed here.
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

public class NotificationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationDto>() {
  /**
   * The index order must match the when branches: "phone" is 0, "email" 1, "appareilsMobiles" 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "email",
      "appareilsMobiles")

  /**
   * The JSON name here is the singular "phone", although the value is a list.
   */
  private val nullableListOfPhoneNumberDtoAdapter: JsonAdapter<List<PhoneNumberDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PhoneNumberDto::class.java), emptySet(), "phone")

  private val nullableListOfEmailDtoAdapter: JsonAdapter<List<EmailDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmailDto::class.java),
      emptySet(), "email")

  private val nullableListOfSmartphoneDtoAdapter: JsonAdapter<List<SmartphoneDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartphoneDto::class.java),
      emptySet(), "appareilsMobiles")

  /**
   * Every field is nullable, so a JSON null and an absent name both leave a field null.
   */
  override fun fromJson(reader: JsonReader): NotificationDto {
    var phone: List<PhoneNumberDto>? = null
    var email: List<EmailDto>? = null
    var appareilsMobiles: List<SmartphoneDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The last occurrence of a repeated name wins, since each branch just overwrites its
        // local.
        0 -> phone = nullableListOfPhoneNumberDtoAdapter.fromJson(reader)
        1 -> email = nullableListOfEmailDtoAdapter.fromJson(reader)
        2 -> appareilsMobiles = nullableListOfSmartphoneDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No required-field check runs, so any object that parses yields a DTO.
    return NotificationDto(
        phone = phone,
        email = email,
        appareilsMobiles = appareilsMobiles
    )
  }

  /**
   * A null value is refused; wrapping the adapter with nullSafe() writes null instead.
   */
  override fun toJson(writer: JsonWriter, value: NotificationDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    nullableListOfPhoneNumberDtoAdapter.toJson(writer, value.phone)
    writer.name("email")
    nullableListOfEmailDtoAdapter.toJson(writer, value.email)
    writer.name("appareilsMobiles")
    nullableListOfSmartphoneDtoAdapter.toJson(writer, value.appareilsMobiles)
    writer.endObject()
  }

  /**
   * Capacity 37: 21 for "GeneratedJsonAdapter(", 15 for "NotificationDto" and 1 for ")".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NotificationDto").append(')') }
}
