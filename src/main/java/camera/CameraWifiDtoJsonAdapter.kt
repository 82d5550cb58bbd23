/*
 * Converts the camera Wi-Fi JSON object to and from the DTO through Moshi, using a nullable string
 * adapter for ssid and a plain Int adapter for quality. fromJson matches names by index, skips
 * unknown ones and builds the DTO after the object ends.
 */
package camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Both keys are optional: a missing one keeps the class's default. quality refuses null.
 */
public class CameraWifiDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraWifiDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "quality")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ssid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quality")

  public override fun fromJson(reader: JsonReader): CameraWifiDto {
    var ssid: String? = null
    // An absent quality reaches the constructor as 0 and an absent ssid as null; only a quality
    // that is present and null is rejected.
    var quality = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ssid = nullableStringAdapter.fromJson(reader)
        1 -> quality = intAdapter.fromJson(reader) ?: throw unexpectedNull("quality", "quality", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CameraWifiDto(ssid, quality)
  }

  public override fun toJson(writer: JsonWriter, value_: CameraWifiDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value_.ssid)
    writer.name("quality")
    intAdapter.toJson(writer, value_.quality)
    writer.endObject()
  }

  /**
   * The capacity 35 is the finished length: 21 for the prefix, 13 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CameraWifiDto").append(')') }
}
