/*
 * Converts HomepageDevice to and from a JSON object with the keys id, label, type, status and
 * favorite. id, label and favorite are required. For each of them, fromJson throws both when the
 * value decodes to null and when the key never appears. type and status may be missing or null.
 * Unknown keys are skipped, a repeated key keeps its last value, and toJson writes the five keys
 * in the options order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class HomepageDeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomepageDevice>() {
  /**
   * selectName returns indices based on this order, and those indices drive the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label",
      "type", "status", "favorite")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

  private val nullableDeviceTypeAdapter: JsonAdapter<DeviceType?> = moshi.adapter(DeviceType::class.java,
      emptySet(), "type")

  private val nullableStatusAdapter: JsonAdapter<HomepageDevice.Status?> =
      moshi.adapter(HomepageDevice.Status::class.java, emptySet(), "status")

  /**
   * favorite is a non-null Boolean on HomepageDevice, so unlike status it can never be left null
   * on the built object.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "favorite")

  public override fun toString(): String = "GeneratedJsonAdapter(HomepageDevice)"

  public override fun fromJson(reader: JsonReader): HomepageDevice {
    reader.beginObject()
    var id: Long? = null
    var label: String? = null
    var type: DeviceType? = null
    var status: HomepageDevice.Status? = null
    // The local is boxed so that a favorite key that never appeared stays null and can be told
    // apart from one read as false.
    var favorite: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader)
          if (id == null) {
            throw JsonUtil.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            throw JsonUtil.unexpectedNull("label", "label", reader)
          }
        }
        2 -> type = nullableDeviceTypeAdapter.fromJson(reader)
        3 -> status = nullableStatusAdapter.fromJson(reader)
        4 -> {
          favorite = booleanAdapter.fromJson(reader)
          if (favorite == null) {
            throw JsonUtil.unexpectedNull("favorite", "favorite", reader)
          }
        }
      }
    }
    reader.endObject()
    // For example, {"id":3,"label":"Kitchen","favorite":false} builds a device with type and
    // status null. Dropping "favorite" makes the elvis throw a missing-property error, after the
    // whole object has been consumed.
    return HomepageDevice(
      id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
      label = label ?: throw JsonUtil.missingProperty("label", "label", reader),
      type = type,
      status = status,
      favorite = favorite ?: throw JsonUtil.missingProperty("favorite", "favorite", reader),
    )
  }

  /**
   * Writes all five keys, with null type or status passed to their nullable adapters. A null
   * device throws instead of producing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: HomepageDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("type")
    nullableDeviceTypeAdapter.toJson(writer, value_.type)
    writer.name("status")
    nullableStatusAdapter.toJson(writer, value_.status)
    writer.name("favorite")
    booleanAdapter.toJson(writer, value_.favorite)
    writer.endObject()
  }
}
