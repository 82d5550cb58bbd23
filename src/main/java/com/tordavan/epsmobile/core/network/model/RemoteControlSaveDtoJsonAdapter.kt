/*
 * Moves RemoteControlSaveDto between JSON and Kotlin with Moshi. fromJson collects values in one
 * pass over the object and records in mask0 which optional properties showed up. With all three
 * present it calls the primary constructor; otherwise it invokes the defaults constructor by
 * reflection, caching the lookup in constructorRef for later calls. toJson writes the five fields
 * in declaration order.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.AvatarDto.Color
import com.tordavan.epsmobile.core.network.model.AvatarDto.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

public class RemoteControlSaveDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteControlSaveDto>() {
  /**
   * These positions drive both the when branches and the mask bits: idSession is 0,
   * numeroEquipement 1, libelle 2, avatarIcone 3 and avatarCouleur 4, and unmatched keys yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "numeroEquipement",
      "libelle", "avatarIcone", "avatarCouleur")

  private val idSessionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  private val numeroEquipementAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "numeroEquipement")

  private val libelleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "libelle")

  private val avatarIconeAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "avatarIcone")

  private val avatarCouleurAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
      emptySet(), "avatarCouleur")

  /**
   * Starts as null and is set by the first call that needs the defaults constructor. Volatile
   * publishes it across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RemoteControlSaveDto>? = null

  public override fun fromJson(reader: JsonReader): RemoteControlSaveDto {
    var idSession: String? = null
    var numeroEquipement: Int? = null
    var libelle: String? = null
    var avatarIcone: Icon? = null
    var avatarCouleur: Color? = null
    // All bits are set at first. Reading libelle clears bit 2 (0x4), avatarIcone clears bit 3
    // (0x8) and avatarCouleur clears bit 4 (0x10), whether or not the value read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key given as JSON null fails here at once, while an absent required key fails
        // only after the object ends.
        0 -> idSession = idSessionAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
          "idSession", reader)
        1 -> numeroEquipement = numeroEquipementAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("numeroEquipement", "numeroEquipement", reader)
        2 -> {
          libelle = libelleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          avatarIcone = avatarIconeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          avatarCouleur = avatarCouleurAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when bits 2 to 4 are all clear, since -1 minus 0x1c is 0xffffffe3. For
    // example, with only avatarCouleur present the mask is 0xffffffef, so libelle and avatarIcone
    // take their null defaults through reflection. Because every default is null, both paths build
    // the same object.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RemoteControlSaveDto(
          idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
          numeroEquipement = numeroEquipement ?: throw
              JsonUtil.missingProperty("numeroEquipement", "numeroEquipement", reader),
          libelle = libelle,
          avatarIcone = avatarIcone,
          avatarCouleur = avatarCouleur,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RemoteControlSaveDto> = this.constructorRef ?:
          RemoteControlSaveDto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Icon::class.java, Color::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the lookup above: the five properties, then the Int mask, then null
      // for the marker type.
      return localConstructor.newInstance(
          idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
          numeroEquipement ?: throw JsonUtil.missingProperty("numeroEquipement", "numeroEquipement",
              reader),
          libelle,
          avatarIcone,
          avatarCouleur,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteControlSaveDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    idSessionAdapter.toJson(writer, value_.idSession)
    writer.name("numeroEquipement")
    numeroEquipementAdapter.toJson(writer, value_.numeroEquipement)
    writer.name("libelle")
    libelleAdapter.toJson(writer, value_.libelle)
    writer.name("avatarIcone")
    avatarIconeAdapter.toJson(writer, value_.avatarIcone)
    writer.name("avatarCouleur")
    avatarCouleurAdapter.toJson(writer, value_.avatarCouleur)
    writer.endObject()
  }

  /**
   * The capacity of 42 equals 21 prefix characters, 20 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RemoteControlSaveDto").append(')')
    }
}
