/*
 * Converts AvatarDto to and from JSON with Moshi, enforcing only deviceId. The other four fields
 * accept null or absence and stay null. The constructor obtains one delegate adapter per field
 * type, including adapters for DeviceTypeDto and the two nested enums. fromJson reads keys in any
 * order, skips unknown keys and builds the object once the object closes. toJson writes all five
 * keys in declaration order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class AvatarDtoJsonAdapter : JsonAdapter<AvatarDto> {
  private val options: JsonReader.Options

  private val longAdapter: JsonAdapter<Long>

  private val stringAdapter: JsonAdapter<String>

  private val nullableDeviceTypeDtoAdapter: JsonAdapter<DeviceTypeDto?>

  private val nullableIconAdapter: JsonAdapter<AvatarDto.Icon?>

  private val nullableColorAdapter: JsonAdapter<AvatarDto.Color?>

  public constructor(moshi: Moshi) {
    // Branch indices in fromJson follow this key order.
    this.options = JsonReader.Options.of("deviceId", "label", "deviceType", "avatarIcon",
        "avatarColor")
    this.longAdapter = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "deviceId")
    // Although the field is not typed as nullable, its results are assigned to a nullable label
    // without a null check.
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "label")
    this.nullableDeviceTypeDtoAdapter = moshi.adapter(DeviceTypeDto::class.java, emptySet(),
        "deviceType")
    this.nullableIconAdapter = moshi.adapter(AvatarDto.Icon::class.java, emptySet(), "avatarIcon")
    this.nullableColorAdapter = moshi.adapter(AvatarDto.Color::class.java, emptySet(),
        "avatarColor")
  }

  public override fun fromJson(reader: JsonReader): AvatarDto {
    var deviceId: Long? = null
    var label: String? = null
    var deviceType: DeviceTypeDto? = null
    var avatarIcon: AvatarDto.Icon? = null
    var avatarColor: AvatarDto.Color? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Only deviceId rejects a JSON null; the other branches store whatever the delegate
        // returns, null included.
        0 -> deviceId = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> label = this.stringAdapter.fromJson(reader)
        2 -> deviceType = this.nullableDeviceTypeDtoAdapter.fromJson(reader)
        3 -> avatarIcon = this.nullableIconAdapter.fromJson(reader)
        4 -> avatarColor = this.nullableColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing deviceId throws here. The other fields simply remain null if their keys never
    // appeared; a repeated key keeps its last value.
    return AvatarDto(
        deviceId = deviceId ?: throw JsonUtil.missingProperty("deviceId", "deviceId", reader),
        label = label,
        deviceType = deviceType,
        avatarIcon = avatarIcon,
        avatarColor = avatarColor
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvatarDto?) {
    if (value_ == null) {
      // A null AvatarDto is refused; nullSafe() is needed to handle it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    this.longAdapter.toJson(writer, value_.deviceId)
    writer.name("label")
    // The nullable fields are passed to their delegates as they are, including null.
    this.stringAdapter.toJson(writer, value_.label)
    writer.name("deviceType")
    this.nullableDeviceTypeDtoAdapter.toJson(writer, value_.deviceType)
    writer.name("avatarIcon")
    this.nullableIconAdapter.toJson(writer, value_.avatarIcon)
    writer.name("avatarColor")
    this.nullableColorAdapter.toJson(writer, value_.avatarColor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(AvatarDto)")
  }
}
