/*
 * Converts SignoAvatarDto to and from JSON, using one Moshi adapter per property, all resolved
 * when this adapter is built. fromJson collects values by name into locals and builds the DTO
 * after the object closes, and only id is required. toJson writes the five names back in
 * declaration order.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.AvatarDto
import com.tordavan.epsmobile.core.network.model.DeviceTypeDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignoAvatarDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignoAvatarDto>() {
  /**
   * Indices 0 to 4 here are the cases of fromJson's when, so both must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type", "idAvatar",
      "idAvatarColor")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableDeviceTypeDtoAdapter: JsonAdapter<DeviceTypeDto?> =
      moshi.adapter(DeviceTypeDto::class.java, emptySet(), "type")

  /**
   * Icon and color values are decoded by whatever adapters Moshi holds for these types. This class
   * only routes the value and keeps a null result as null.
   */
  private val nullableIconAdapter: JsonAdapter<AvatarDto.Icon?> =
      moshi.adapter(AvatarDto.Icon::class.java, emptySet(), "idAvatar")

  private val nullableColorAdapter: JsonAdapter<AvatarDto.Color?> =
      moshi.adapter(AvatarDto.Color::class.java, emptySet(), "idAvatarColor")

  override fun fromJson(reader: JsonReader): SignoAvatarDto {
    var id: Long? = null
    var label: String? = null
    var type: DeviceTypeDto? = null
    var idAvatar: AvatarDto.Icon? = null
    var idAvatarColor: AvatarDto.Color? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the only required property. A JSON null throws here, and a missing key throws
        // missingProperty when the DTO is built.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableDeviceTypeDtoAdapter.fromJson(reader)
        3 -> idAvatar = nullableIconAdapter.fromJson(reader)
        4 -> idAvatarColor = nullableColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":7,"label":null} gives SignoAvatarDto(7, null, null, null, null).
    return SignoAvatarDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label,
        type = type,
        idAvatar = idAvatar,
        idAvatarColor = idAvatarColor
    )
  }

  override fun toJson(writer: JsonWriter, value: SignoAvatarDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("type")
    nullableDeviceTypeDtoAdapter.toJson(writer, value.type)
    writer.name("idAvatar")
    nullableIconAdapter.toJson(writer, value.idAvatar)
    writer.name("idAvatarColor")
    nullableColorAdapter.toJson(writer, value.idAvatarColor)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the result: 21 prefix characters, 14 for the class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SignoAvatarDto").append(')') }
}
