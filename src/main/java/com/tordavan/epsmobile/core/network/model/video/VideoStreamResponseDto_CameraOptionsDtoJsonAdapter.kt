/*
 * Converts a JSON object of camera capabilities to and from CameraOptionsDto with Moshi, with nine
 * boolean fields. fromJson matches each key against the prebuilt options table and reads its value
 * through one shared Boolean adapter into a local nullable slot. It skips unknown keys and builds
 * the DTO only after the object closes. A JSON null throws as soon as it is read, while an absent
 * key throws when the DTO is built. toJson writes all nine keys in a fixed order and rejects a
 * null DTO.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoStreamResponseDto_CameraOptionsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoStreamResponseDto.CameraOptionsDto>() {
  /**
   * selectName returns a position in this list, so the order must match the when branches 0 to 8
   * in fromJson; for example "center" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pan", "tilt", "zoom", "center",
      "led", "ledActivated", "inSound", "wifiCapable", "hasSDCard")

  /**
   * One adapter serves every field in both directions; "pan" is only the field name passed to
   * Moshi's lookup.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "pan")

  override fun fromJson(reader: JsonReader): VideoStreamResponseDto.CameraOptionsDto? {
    // Null here means "not read yet"; the constructor call at the end turns any slot still null
    // into a missing-property error.
    var pan: Boolean? = null
    var tilt: Boolean? = null
    var zoom: Boolean? = null
    var center: Boolean? = null
    var led: Boolean? = null
    var ledActivated: Boolean? = null
    var inSound: Boolean? = null
    var wifiCapable: Boolean? = null
    var hasSDCard: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key maps to the same index again, so its later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        // unexpectedNull throws a JsonDataException naming the field and the reader path when the
        // JSON holds null instead of a boolean.
        0 -> pan = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pan", "pan", reader)
        1 -> tilt = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tilt", "tilt", reader)
        2 -> zoom = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zoom", "zoom", reader)
        3 -> center = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("center", "center", reader)
        4 -> led = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("led", "led", reader)
        5 -> ledActivated = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ledActivated", "ledActivated", reader)
        6 -> inSound = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("inSound", "inSound", reader)
        7 -> wifiCapable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wifiCapable", "wifiCapable", reader)
        8 -> hasSDCard = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasSDCard", "hasSDCard", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the key and its whole value,
          // even a nested one, are skipped to keep the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required: if "hasSDCard" never appeared, missingProperty throws instead of
    // returning a partial DTO.
    return VideoStreamResponseDto.CameraOptionsDto(
        pan = pan ?: throw Util.missingProperty("pan", "pan", reader),
        tilt = tilt ?: throw Util.missingProperty("tilt", "tilt", reader),
        zoom = zoom ?: throw Util.missingProperty("zoom", "zoom", reader),
        center = center ?: throw Util.missingProperty("center", "center", reader),
        led = led ?: throw Util.missingProperty("led", "led", reader),
        ledActivated = ledActivated ?: throw Util.missingProperty("ledActivated", "ledActivated",
            reader),
        inSound = inSound ?: throw Util.missingProperty("inSound", "inSound", reader),
        wifiCapable = wifiCapable ?: throw Util.missingProperty("wifiCapable", "wifiCapable",
            reader),
        hasSDCard = hasSDCard ?: throw Util.missingProperty("hasSDCard", "hasSDCard", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoStreamResponseDto.CameraOptionsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written every time, in the same order as options.
    writer.beginObject()
    writer.name("pan")
    booleanAdapter.toJson(writer, value_.pan)
    writer.name("tilt")
    booleanAdapter.toJson(writer, value_.tilt)
    writer.name("zoom")
    booleanAdapter.toJson(writer, value_.zoom)
    writer.name("center")
    booleanAdapter.toJson(writer, value_.center)
    writer.name("led")
    booleanAdapter.toJson(writer, value_.led)
    writer.name("ledActivated")
    booleanAdapter.toJson(writer, value_.ledActivated)
    writer.name("inSound")
    booleanAdapter.toJson(writer, value_.inSound)
    writer.name("wifiCapable")
    booleanAdapter.toJson(writer, value_.wifiCapable)
    writer.name("hasSDCard")
    booleanAdapter.toJson(writer, value_.hasSDCard)
    writer.endObject()
  }

  /**
   * 61 is the exact length of the text built here, so the builder never has to grow.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("VideoStreamResponseDto.CameraOptionsDto)")
  }
}
