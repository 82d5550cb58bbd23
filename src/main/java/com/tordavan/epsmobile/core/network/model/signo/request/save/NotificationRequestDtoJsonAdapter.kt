/*
 * Converts NotificationRequestDto to and from JSON with Moshi. Unlike the other request adapters
 * here, it has no required fields: each of the three lists may be absent, null or present, so even
 * {} decodes to a DTO with all three fields null. toJson writes the three keys in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationRequestDto>() {
  /**
   * The JSON keys are the singular "phone" and "email", matching the DTO properties, and their
   * order sets the selectName indices used below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "email",
      "appareilsMobiles")

  private val phonesAdapter: JsonAdapter<List<PhoneNumberDto>?> =
      moshi.adapter<List<PhoneNumberDto>?>(Types.newParameterizedType(List::class.java,
      PhoneNumberDto::class.java), emptySet(), "phone")

  private val mailsAdapter: JsonAdapter<List<EmailDto>?> =
      moshi.adapter<List<EmailDto>?>(Types.newParameterizedType(List::class.java,
      EmailDto::class.java), emptySet(), "email")

  private val appareilsMobilesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "appareilsMobiles")

  override fun fromJson(reader: JsonReader): NotificationRequestDto {
    var phone: List<PhoneNumberDto>? = null
    var email: List<EmailDto>? = null
    var appareilsMobiles: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: {"email":[]} decodes to phone null, email an empty list and
        // appareilsMobiles null.
        0 -> phone = phonesAdapter.fromJson(reader)
        1 -> email = mailsAdapter.fromJson(reader)
        2 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationRequestDto(
        phone = phone,
        email = email,
        appareilsMobiles = appareilsMobiles
    )
  }

  /**
   * Every key is written even when its list is null; whether that null appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    phonesAdapter.toJson(writer, value_.phone)
    writer.name("email")
    mailsAdapter.toJson(writer, value_.email)
    writer.name("appareilsMobiles")
    appareilsMobilesAdapter.toJson(writer, value_.appareilsMobiles)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationRequestDto)"
}
