/*
 * Converts the request that removes a camera's Wi-Fi credentials, a session id and a camera id, to
 * and from JSON through Moshi. One non-null String adapter serves both fields. fromJson collects
 * them into nullable locals and checks that each was seen only after the object closes.
 */
package camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Both fields are required and non-null when read.
 */
public class DeleteCameraWifiCredentialsRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteCameraWifiCredentialsRequestDto>() {
  /**
   * Indexes 0 and 1 from selectName match the when branches below; unknown names give -1 and are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  public override fun fromJson(reader: JsonReader): DeleteCameraWifiCredentialsRequestDto {
    var idSession: String? = null
    var idCamera: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
            "idSession", reader)
        1 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera",
            "idCamera", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A present null has already failed with unexpectedNull inside the loop. A key that never
    // appeared fails here with missingProperty. Both throw JsonDataException.
    return DeleteCameraWifiCredentialsRequestDto(
      idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
      idCamera = idCamera ?: throw missingProperty("idCamera", "idCamera", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteCameraWifiCredentialsRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value_.idSession)
    writer.name("idCamera")
    stringAdapter.toJson(writer, value_.idCamera)
    writer.endObject()
  }

  /**
   * The capacity 59 is the finished length: 21 for the prefix, 37 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("DeleteCameraWifiCredentialsRequestDto").append(')') }
}
