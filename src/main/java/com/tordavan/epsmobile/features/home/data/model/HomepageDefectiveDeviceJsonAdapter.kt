/*
 * Converts HomepageDefectiveDevice to and from a JSON object with the keys id, label, deviceType
 * and failureType. One stringAdapter serves both required keys, and the two enum-typed keys go
 * through nullable adapters. fromJson collects values by option index and skips unknown keys.
 * After endObject it throws if id or label never appeared. toJson writes all four keys in the same
 * order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class HomepageDefectiveDeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomepageDefectiveDevice>() {
  /**
   * This order must match the branch numbers in fromJson: 0 is id, 1 is label, 2 is deviceType and
   * 3 is failureType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label",
      "deviceType", "failureType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableDeviceTypeAdapter: JsonAdapter<DeviceType?> = moshi.adapter(DeviceType::class.java,
      emptySet(), "deviceType")

  private val nullableFailureTypeAdapter: JsonAdapter<HomepageDefectiveDevice.FailureType?> =
      moshi.adapter(HomepageDefectiveDevice.FailureType::class.java, emptySet(), "failureType")

  public override fun toString(): String = "GeneratedJsonAdapter(HomepageDefectiveDevice)"

  public override fun fromJson(reader: JsonReader): HomepageDefectiveDevice {
    reader.beginObject()
    var id: String? = null
    var label: String? = null
    var deviceType: DeviceType? = null
    var failureType: HomepageDefectiveDevice.FailureType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit null for id fails here. A missing id is caught only when the object is
          // built below.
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
        2 -> deviceType = nullableDeviceTypeAdapter.fromJson(reader)
        // An absent or null failureType leaves the property null. Moshi's enum adapter decides
        // which strings map to which constants.
        3 -> failureType = nullableFailureTypeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"id":"d1","label":"Hall"} gives deviceType and failureType null, while
    // {"label":"Hall"} throws a missing-property error for id.
    return HomepageDefectiveDevice(
      id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
      label = label ?: throw JsonUtil.missingProperty("label", "label", reader),
      deviceType = deviceType,
      failureType = failureType,
    )
  }

  /**
   * All four keys are always written in the same order. A null device throws rather than writing a
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: HomepageDefectiveDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("deviceType")
    nullableDeviceTypeAdapter.toJson(writer, value_.deviceType)
    writer.name("failureType")
    nullableFailureTypeAdapter.toJson(writer, value_.failureType)
    writer.endObject()
  }
}
