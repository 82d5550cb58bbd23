/*
 * Converts RemoteControlDto to and from JSON through Moshi. fromJson reads every key once and
 * keeps a bit mask of which of the three defaulted properties were seen. If all three were seen it
 * calls the normal constructor; otherwise it calls the defaults constructor by reflection and
 * caches that lookup in constructorRef. toJson writes all five fields in declaration order.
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

public class RemoteControlDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteControlDto>() {
  /**
   * This index order must match the when branches in fromJson and the mask bits: libelle,
   * avatarIcone and avatarCouleur sit at 2, 3 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numeroTelecommande",
      "numeroEquipement", "libelle", "avatarIcone", "avatarCouleur")

  /**
   * This single Int adapter serves both numeroTelecommande and numeroEquipement, for reading and
   * for writing.
   */
  private val numeroTelecommandeAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "numeroTelecommande")

  private val libelleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "libelle")

  private val avatarIconeAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "avatarIcone")

  private val avatarCouleurAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
      emptySet(), "avatarCouleur")

  /**
   * Volatile makes a constructor found on one thread visible to other threads; if two threads
   * race, both may look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<RemoteControlDto>? = null

  public override fun fromJson(reader: JsonReader): RemoteControlDto {
    var numeroTelecommande: Int? = null
    var numeroEquipement: Int? = null
    var libelle: String? = null
    var avatarIcone: Icon? = null
    var avatarCouleur: Color? = null
    // The mask starts with every bit set. Each defaulted property that appears clears its own bit
    // (bit 2 libelle, bit 3 avatarIcone, bit 4 avatarCouleur), even when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> numeroTelecommande = numeroTelecommandeAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("numeroTelecommande", "numeroTelecommande", reader)
        1 -> numeroEquipement = numeroTelecommandeAdapter.fromJson(reader) ?: throw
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
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three optional keys were present.
    // For example, if only libelle and avatarIcone are present the mask is 0xfffffff3, so the
    // reflective branch runs with bit 4 still set and avatarCouleur takes its default of null.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RemoteControlDto(
          numeroTelecommande = numeroTelecommande ?: throw
              JsonUtil.missingProperty("numeroTelecommande", "numeroTelecommande", reader),
          numeroEquipement = numeroEquipement ?: throw
              JsonUtil.missingProperty("numeroEquipement", "numeroEquipement", reader),
          libelle = libelle,
          avatarIcone = avatarIcone,
          avatarCouleur = avatarCouleur,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RemoteControlDto> = this.constructorRef ?:
          RemoteControlDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Icon::class.java, Color::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A set bit in mask0 tells the constructor to use that parameter's default instead of the
      // value passed, and the trailing null fills the marker parameter. Missing required Ints
      // still throw before the call.
      return localConstructor.newInstance(
          numeroTelecommande ?: throw JsonUtil.missingProperty("numeroTelecommande",
              "numeroTelecommande", reader),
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

  public override fun toJson(writer: JsonWriter, value_: RemoteControlDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numeroTelecommande")
    numeroTelecommandeAdapter.toJson(writer, value_.numeroTelecommande)
    writer.name("numeroEquipement")
    numeroTelecommandeAdapter.toJson(writer, value_.numeroEquipement)
    writer.name("libelle")
    libelleAdapter.toJson(writer, value_.libelle)
    writer.name("avatarIcone")
    avatarIconeAdapter.toJson(writer, value_.avatarIcone)
    writer.name("avatarCouleur")
    avatarCouleurAdapter.toJson(writer, value_.avatarCouleur)
    writer.endObject()
  }

  /**
   * The capacity of 38 is 21 prefix characters, 16 for the type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RemoteControlDto").append(')')
    }
}
