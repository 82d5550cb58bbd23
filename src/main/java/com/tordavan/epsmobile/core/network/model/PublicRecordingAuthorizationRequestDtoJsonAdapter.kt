/*
 * Converts between JSON objects and PublicRecordingAuthorizationRequestDto using Moshi. fromJson
 * walks the object's keys once and sends each known name to a per-field adapter taken from the
 * shared Moshi instance. Only after the object closes does it check that the required fields
 * arrived. toJson writes the three fields back in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.PublicRecordingAuthorizationRequestDto.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class PublicRecordingAuthorizationRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicRecordingAuthorizationRequestDto>() {
  /**
   * The order of names here fixes the indexes that selectName returns: 0 for idSession, 1 for
   * publicFilmStatus, 2 for cerfaDate, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "publicFilmStatus",
      "cerfaDate")

  private val idSessionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  private val publicFilmStatusAdapter: JsonAdapter<Status> =
      moshi.adapter(Status::class.java, emptySet(), "publicFilmStatus")

  /**
   * The boxed Long type lets this adapter hold a JSON null, so an absent cerfaDate and a null
   * cerfaDate both end up as null.
   */
  private val cerfaDateAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cerfaDate")

  public override fun fromJson(reader: JsonReader): PublicRecordingAuthorizationRequestDto {
    var idSession: String? = null
    var publicFilmStatus: Status? = null
    var cerfaDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null idSession fails at once, while a repeated key simply overwrites the
        // earlier value.
        0 -> idSession = idSessionAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
          "idSession", reader)
        1 -> publicFilmStatus = publicFilmStatusAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("publicFilmStatus", "publicFilmStatus", reader)
        2 -> cerfaDate = cerfaDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields that never appeared throw a missing-property error here, once the whole
    // object has been consumed.
    return PublicRecordingAuthorizationRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
        publicFilmStatus = publicFilmStatus ?: throw JsonUtil.missingProperty("publicFilmStatus",
            "publicFilmStatus", reader),
        cerfaDate = cerfaDate,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PublicRecordingAuthorizationRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    idSessionAdapter.toJson(writer, value_.idSession)
    writer.name("publicFilmStatus")
    publicFilmStatusAdapter.toJson(writer, value_.publicFilmStatus)
    writer.name("cerfaDate")
    cerfaDateAdapter.toJson(writer, value_.cerfaDate)
    writer.endObject()
  }

  /**
   * The capacity of 60 is the exact length: 21 characters for the prefix, 38 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("PublicRecordingAuthorizationRequestDto")
      append(')')
    }
}
