/*
 * Converts IpLinkSignoCreationRequestDto to and from JSON with Moshi. Delegate adapters are
 * fetched once per property type in the constructor. idSession and id share the String adapter,
 * and each list gets an adapter for its List type built with Types.newParameterizedType. All six
 * fields are required: fromJson rejects an explicit null as soon as it is read and a missing key
 * after the object closes, while toJson writes every field in declaration order.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class IpLinkSignoCreationRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IpLinkSignoCreationRequestDto>() {
  /**
   * The index of each name is what selectName returns, and the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "id", "active",
      "phones", "mails", "appareilsMobiles")

  private val idSessionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "idSession")

  /**
   * The matching local in fromJson is Boolean? so that false stays distinct from not yet read:
   * {"active":false} passes the check, and a body without active fails it.
   */
  private val activeAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "active")

  /**
   * The parameterized List type makes Moshi return a collection adapter that decodes each element
   * with the PhoneNumberDto adapter; an empty array yields an empty list, which passes, and only
   * null or absence fails.
   */
  private val phonesAdapter: JsonAdapter<List<PhoneNumberDto>> =
      moshi.adapter<List<PhoneNumberDto>>(Types.newParameterizedType(List::class.java,
      PhoneNumberDto::class.java), emptySet(), "phones")

  private val mailsAdapter: JsonAdapter<List<EmailDto>> =
      moshi.adapter<List<EmailDto>>(Types.newParameterizedType(List::class.java,
      EmailDto::class.java), emptySet(), "mails")

  private val appareilsMobilesAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "appareilsMobiles")

  override fun fromJson(reader: JsonReader): IpLinkSignoCreationRequestDto {
    var idSession: String? = null
    var id: String? = null
    var active: Boolean? = null
    var phones: List<PhoneNumberDto>? = null
    var mails: List<EmailDto>? = null
    var appareilsMobiles: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idSession = idSessionAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession",
            reader)

        // id reuses idSessionAdapter because both are plain non-null Strings.
        1 -> id = idSessionAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        2 -> active = activeAdapter.fromJson(reader) ?: throw unexpectedNull("active", "active",
            reader)

        3 -> phones = phonesAdapter.fromJson(reader) ?: throw unexpectedNull("phones", "phones",
            reader)

        4 -> mails = mailsAdapter.fromJson(reader) ?: throw unexpectedNull("mails", "mails", reader)

        5 -> appareilsMobiles = appareilsMobilesAdapter.fromJson(reader) ?: throw unexpectedNull("appareilsMobiles",
            "appareilsMobiles", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws in argument order: {"idSession":"s","id":"i","active":true} gets
    // this far and fails on phones before mails is checked.
    return IpLinkSignoCreationRequestDto(
        idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        active = active ?: throw missingProperty("active", "active", reader),
        phones = phones ?: throw missingProperty("phones", "phones", reader),
        mails = mails ?: throw missingProperty("mails", "mails", reader),
        appareilsMobiles = appareilsMobiles ?: throw missingProperty("appareilsMobiles",
            "appareilsMobiles", reader)
    )
  }

  /**
   * A null DTO is refused before anything is written, so no half-written object is left in the
   * writer.
   */
  override fun toJson(writer: JsonWriter, value_: IpLinkSignoCreationRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    idSessionAdapter.toJson(writer, value_.idSession)
    writer.name("id")
    idSessionAdapter.toJson(writer, value_.id)
    writer.name("active")
    activeAdapter.toJson(writer, value_.active)
    writer.name("phones")
    phonesAdapter.toJson(writer, value_.phones)
    writer.name("mails")
    mailsAdapter.toJson(writer, value_.mails)
    writer.name("appareilsMobiles")
    appareilsMobilesAdapter.toJson(writer, value_.appareilsMobiles)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IpLinkSignoCreationRequestDto)"
}
