/*
 * Reads and writes CameraStreamOptionsDto JSON, made of a stream type plus user and password
 * strings. fromJson stores values by their options index and skips unknown keys. It throws if any
 * of the three values is null or missing. toJson writes all three keys and rejects a null DTO.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoStreamResponseDto_CameraStreamOptionsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoStreamResponseDto.CameraStreamOptionsDto>() {
  /**
   * The order must match the when branches in fromJson: type 0, user 1, password 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "user", "password")

  /**
   * The JSON form of a StreamTypeDto value is whatever the adapter Moshi returns for that class
   * reads and writes.
   */
  private val streamTypeDtoAdapter: JsonAdapter<VideoStreamResponseDto.CameraStreamOptionsDto.StreamTypeDto> =
      moshi.adapter(
          VideoStreamResponseDto.CameraStreamOptionsDto.StreamTypeDto::class.java,
          emptySet(), "type")

  /**
   * Shared by both user and password.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "user")

  override fun fromJson(reader: JsonReader):
      VideoStreamResponseDto.CameraStreamOptionsDto? {
    var type: VideoStreamResponseDto.CameraStreamOptionsDto.StreamTypeDto? = null
    var user: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys fails here, before the object ends.
        0 -> type = streamTypeDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> user = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user", "user", reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required; an absent key throws JsonDataException through
    // missingProperty.
    return VideoStreamResponseDto.CameraStreamOptionsDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: VideoStreamResponseDto.CameraStreamOptionsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    streamTypeDtoAdapter.toJson(writer, value_.type)
    writer.name("user")
    stringAdapter.toJson(writer, value_.user)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  /**
   * 67 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("VideoStreamResponseDto.CameraStreamOptionsDto)")
  }
}
