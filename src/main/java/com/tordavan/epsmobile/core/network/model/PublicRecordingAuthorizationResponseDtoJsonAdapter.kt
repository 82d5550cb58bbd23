/*
 * Reads and writes PublicRecordingAuthorizationResponseDto as JSON with Moshi. fromJson scans the
 * keys once and sends each known name to its field adapter. Only after the object closes does it
 * check that publicFilmStatus arrived. toJson emits both fields in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.PublicRecordingAuthorizationResponseDto.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class PublicRecordingAuthorizationResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicRecordingAuthorizationResponseDto>() {
  /**
   * selectName maps publicFilmStatus to 0, cerfaDate to 1 and any unknown key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publicFilmStatus",
      "cerfaDate")

  private val publicFilmStatusAdapter: JsonAdapter<Status> =
      moshi.adapter(Status::class.java, emptySet(), "publicFilmStatus")

  private val cerfaDateAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cerfaDate")

  public override fun fromJson(reader: JsonReader): PublicRecordingAuthorizationResponseDto {
    var publicFilmStatus: Status? = null
    var cerfaDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null status throws immediately, while an absent status fails later, when the
        // object is built.
        0 -> publicFilmStatus = publicFilmStatusAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("publicFilmStatus", "publicFilmStatus", reader)
        1 -> cerfaDate = cerfaDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicRecordingAuthorizationResponseDto(
        publicFilmStatus = publicFilmStatus ?: throw JsonUtil.missingProperty("publicFilmStatus",
            "publicFilmStatus", reader),
        cerfaDate = cerfaDate,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PublicRecordingAuthorizationResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publicFilmStatus")
    publicFilmStatusAdapter.toJson(writer, value_.publicFilmStatus)
    writer.name("cerfaDate")
    // Whether a null cerfaDate appears as a key depends on the writer's serializeNulls setting.
    cerfaDateAdapter.toJson(writer, value_.cerfaDate)
    writer.endObject()
  }

  /**
   * The capacity of 61 matches the label: 21 prefix characters, 39 for the type name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("PublicRecordingAuthorizationResponseDto")
      append(')')
    }
}
