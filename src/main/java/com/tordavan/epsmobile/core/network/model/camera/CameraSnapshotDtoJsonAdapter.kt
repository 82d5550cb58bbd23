/*
 * Converts CameraSnapshotDto to and from a JSON object with the keys stream, extension and
 * version. It reads the keys in any order and always writes them in that fixed order. One String
 * adapter from the Moshi instance serves both stream and extension, which must be present and
 * non-null, while a second serves version, which may be absent or null. Unknown keys are skipped
 * when reading, and a repeated key keeps its last value.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class CameraSnapshotDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CameraSnapshotDto>() {
  /**
   * selectName returns the position of a matching key in this list, so this order must match the
   * when branches below; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stream", "extension", "version")

  private val streamAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stream")

  private val versionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  public override fun fromJson(reader: JsonReader): CameraSnapshotDto {
    var stream: String? = null
    var extension: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stream = streamAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("stream", "stream",
            reader)
        1 -> extension = streamAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("extension",
            "extension", reader)
        // Unlike the other two keys, a JSON null and a missing version both leave it null, so the
        // two cases cannot be told apart after reading.
        2 -> version = versionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CameraSnapshotDto(
        stream = stream ?: throw JsonUtil.missingProperty("stream", "stream", reader),
        extension = extension ?: throw JsonUtil.missingProperty("extension", "extension", reader),
        version = version,
    )
  }

  public override fun toJson(writer: JsonWriter, value: CameraSnapshotDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stream")
    streamAdapter.toJson(writer, value.stream)
    writer.name("extension")
    streamAdapter.toJson(writer, value.extension)
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CameraSnapshotDto").append(')')
    }
}
