/*
 * Converts the request that stores Wi-Fi credentials on a camera to and from JSON through Moshi.
 * Three String fields go through a non-null adapter and password through a nullable one. fromJson
 * collects the four values and then builds the DTO, and toJson writes them back in the order of
 * the option list.
 */
package camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * idSession, idCamera and ssid are required and non-null when read; password may be null.
 */
public class SetCameraWifiCredentialsRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetCameraWifiCredentialsRequestDto>() {
  /**
   * Each name's index here is its branch number in fromJson, so reordering one means reordering
   * the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera", "ssid",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "password")

  public override fun fromJson(reader: JsonReader): SetCameraWifiCredentialsRequestDto {
    var idSession: String? = null
    var idCamera: String? = null
    var ssid: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
            "idSession", reader)
        1 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera",
            "idCamera", reader)
        2 -> ssid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ssid", "ssid", reader)
        // Only password accepts an explicit null. An absent password also ends up null, so the DTO
        // cannot tell the two apart.
        3 -> password = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three required fields are checked in the order written, so only the first absent one is
    // named in the missingProperty error.
    return SetCameraWifiCredentialsRequestDto(
      idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
      idCamera = idCamera ?: throw missingProperty("idCamera", "idCamera", reader),
      ssid = ssid ?: throw missingProperty("ssid", "ssid", reader),
      password = password
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetCameraWifiCredentialsRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value_.idSession)
    writer.name("idCamera")
    stringAdapter.toJson(writer, value_.idCamera)
    writer.name("ssid")
    stringAdapter.toJson(writer, value_.ssid)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  /**
   * The capacity 56 is the finished length: 21 for the prefix, 34 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SetCameraWifiCredentialsRequestDto").append(')') }
}
