/*
 * Reads and writes HomepageCarbon.Alert as a JSON object with eight keys, sharing one adapter per
 * value type. longAdapter serves id and date, stringAdapter serves zone and label, and
 * nullableIntAdapter serves nbPhotos, nbVideos and carbonRate. id, zone, date and label are
 * required: fromJson throws when one is null in the input, and again after the object ends if one
 * never appeared. The other four keys may be absent or null and are passed on as null. toJson
 * emits the keys in the same order as options.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.signo.JournalItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class HomepageCarbon_AlertJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomepageCarbon.Alert>() {
  /**
   * selectName returns the position in this list, so index 5 is label and 7 is carbonRate. The
   * when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "zone",
      "date", "nbPhotos", "nbVideos", "label", "typeTimeLineItem", "carbonRate")

  /**
   * This adapter is looked up with the primitive long type, while the optional counts use the
   * boxed Int type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zone")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "nbPhotos")

  private val nullableJournalItemTypeAdapter: JsonAdapter<JournalItemType?> =
      moshi.adapter(JournalItemType::class.java, emptySet(), "typeTimeLineItem")

  public override fun toString(): String = "GeneratedJsonAdapter(HomepageCarbon.Alert)"

  public override fun fromJson(reader: JsonReader): HomepageCarbon.Alert {
    reader.beginObject()
    var id: Long? = null
    var zone: String? = null
    var date: Long? = null
    var nbPhotos: Int? = null
    var nbVideos: Int? = null
    var label: String? = null
    var typeTimeLineItem: JournalItemType? = null
    var carbonRate: Int? = null
    // For example, {"id":5,"zone":"A","date":10,"label":"x","extra":1} yields an Alert with
    // nbPhotos, nbVideos, typeTimeLineItem and carbonRate all null. The "extra" key is skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader)
          // A required key whose value decodes to null is rejected at once, with an error naming
          // the property and the reader's path.
          if (id == null) {
            throw JsonUtil.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          zone = stringAdapter.fromJson(reader)
          if (zone == null) {
            throw JsonUtil.unexpectedNull("zone", "zone", reader)
          }
        }
        2 -> {
          date = longAdapter.fromJson(reader)
          if (date == null) {
            throw JsonUtil.unexpectedNull("date", "date", reader)
          }
        }
        3 -> nbPhotos = nullableIntAdapter.fromJson(reader)
        4 -> nbVideos = nullableIntAdapter.fromJson(reader)
        5 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            throw JsonUtil.unexpectedNull("label", "label", reader)
          }
        }
        6 -> typeTimeLineItem = nullableJournalItemTypeAdapter.fromJson(reader)
        7 -> carbonRate = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The elvis throws catch required keys that never appeared, which the loop cannot detect. They
    // run after endObject, so every key in the object has been read before one is judged missing.
    return HomepageCarbon.Alert(
      id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
      zone = zone ?: throw JsonUtil.missingProperty("zone", "zone", reader),
      date = date ?: throw JsonUtil.missingProperty("date", "date", reader),
      nbPhotos = nbPhotos,
      nbVideos = nbVideos,
      label = label ?: throw JsonUtil.missingProperty("label", "label", reader),
      typeTimeLineItem = typeTimeLineItem,
      carbonRate = carbonRate,
    )
  }

  /**
   * Writes every key, including the nullable ones, in a fixed order. A null Alert itself throws,
   * so a caller that needs null support must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: HomepageCarbon.Alert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("zone")
    stringAdapter.toJson(writer, value_.zone)
    writer.name("date")
    longAdapter.toJson(writer, value_.date)
    writer.name("nbPhotos")
    nullableIntAdapter.toJson(writer, value_.nbPhotos)
    writer.name("nbVideos")
    nullableIntAdapter.toJson(writer, value_.nbVideos)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("typeTimeLineItem")
    nullableJournalItemTypeAdapter.toJson(writer, value_.typeTimeLineItem)
    writer.name("carbonRate")
    nullableIntAdapter.toJson(writer, value_.carbonRate)
    writer.endObject()
  }
}
