/*
 * Reads and writes the camera connection JSON object through Moshi, with one delegate adapter per
 * field type, all built once in the constructor. fromJson matches each name against a fixed option
 * list, fills local variables and builds the DTO once the object closes. toJson writes the four
 * keys in a fixed order.
 */
package camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import com.tordavan.epsmobile.core.network.model.camera.CameraConnectionStatusDto

/**
 * Every key is optional: a missing one keeps the class's default. Only connectee refuses null.
 */
public class CameraConnectionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraConnectionDto>() {
  /**
   * selectName returns a name's index in this list, so the order here must match the when branches
   * in fromJson; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("connectee", "etat", "qualite", "ssid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "connectee")

  private val cameraConnectionStatusDtoAdapter: JsonAdapter<CameraConnectionStatusDto?> =
      moshi.adapter(CameraConnectionStatusDto::class.java, emptySet(), "etat")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "qualite")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ssid")

  public override fun fromJson(reader: JsonReader): CameraConnectionDto {
    // An absent key leaves these starting values, which go straight to the constructor: false for
    // connectee and null for the rest. A repeated key keeps its last value.
    var connectee = false
    var etat: CameraConnectionStatusDto? = null
    var qualite: Int? = null
    var ssid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for connectee throws JsonDataException, naming the field and the
        // reader's path.
        0 -> connectee = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("connectee",
            "connectee", reader)
        1 -> etat = cameraConnectionStatusDtoAdapter.fromJson(reader)
        2 -> qualite = nullableIntAdapter.fromJson(reader)
        3 -> ssid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CameraConnectionDto(connectee, etat, qualite, ssid)
  }

  /**
   * Null fields still get their name written; the nullable adapters then write null, and the
   * writer's serializeNulls setting decides whether the pair is kept.
   */
  public override fun toJson(writer: JsonWriter, value_: CameraConnectionDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectee")
    booleanAdapter.toJson(writer, value_.connectee)
    writer.name("etat")
    cameraConnectionStatusDtoAdapter.toJson(writer, value_.etat)
    writer.name("qualite")
    nullableIntAdapter.toJson(writer, value_.qualite)
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value_.ssid)
    writer.endObject()
  }

  /**
   * The capacity 41 is the finished length: 21 characters of prefix, 19 of class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CameraConnectionDto").append(')') }
}
