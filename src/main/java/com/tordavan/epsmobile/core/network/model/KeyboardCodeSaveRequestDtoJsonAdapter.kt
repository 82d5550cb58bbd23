/*
 * Converts KeyboardCodeSaveRequestDto to and from a JSON object with Moshi, handing each field to
 * a per-type adapter taken once from the Moshi instance at construction. fromJson reads the fields
 * into locals in any order and records in a bit mask which defaulted properties it saw. It then
 * builds the object with the plain constructor, or with a cached reflective constructor that fills
 * in defaults. toJson writes the six names in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class KeyboardCodeSaveRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeyboardCodeSaveRequestDto>() {
    /**
     * The order of this list sets the indices that selectName returns in fromJson: idSession is 0
     * and avatarCouleur is 5, so any reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "numero", "code", "libelle", "avatarIcone", "avatarCouleur")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "idSession"
        )

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so numero can be read and
     * written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "numero"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val iconAdapter: JsonAdapter<AvatarDto.Icon?> =
        moshi.adapter(AvatarDto.Icon::class.java, emptySet(), "avatarIcone")

    private val colorAdapter: JsonAdapter<AvatarDto.Color?> =
        moshi.adapter(AvatarDto.Color::class.java, emptySet(), "avatarCouleur")

    // Cached constructor taking the default-value mask, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<KeyboardCodeSaveRequestDto>? = null

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): KeyboardCodeSaveRequestDto {
        // Starts with every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default. Reading libelle, avatarIcone or avatarCouleur clears bit 3, 4 or 5
        // respectively.
        var _mask0 = -0x1
        var idSession: String? = null
        var numero: Int? = null
        var code: String? = null
        var libelle: String? = null
        var avatarIcone: AvatarDto.Icon? = null
        var avatarCouleur: AvatarDto.Color? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. Only branches 3 to 5 touch the mask, so reading numero or
            // code never changes it, and a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for idSession throws here, while an absent idSession key is
                    // caught only after the loop, by missingProperty.
                    idSession =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "idSession",
                                "idSession",
                                reader
                            )
                }

                1 -> {
                    numero = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    libelle = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default instead of falling back to it.
                    _mask0 = _mask0 and 0x8.inv()
                }

                4 -> {
                    avatarIcone = iconAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10.inv()
                }

                5 -> {
                    avatarCouleur = colorAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All properties with default values were present.
        if (_mask0 == 0xffffffc7.toInt()) {
            // 0xffffffc7 is -1 with 0x8, 0x10 and 0x20 cleared, so this branch runs only when
            // libelle, avatarIcone and avatarCouleur were all present. For example, reading only
            // libelle leaves 0xfffffff7 and takes the else branch.
            return KeyboardCodeSaveRequestDto(
                idSession = idSession
                    ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
                numero = numero,
                code = code,
                libelle = libelle,
                avatarIcone = avatarIcone,
                avatarCouleur = avatarCouleur
            )
        } else {
            // The constructor with the extra Int mask and marker parameters is looked up once and
            // stored in constructorRef. Concurrent first calls may each look it up, but every
            // lookup resolves the same constructor.
            val localConstructor: Constructor<KeyboardCodeSaveRequestDto> = this.constructorRef
                ?: KeyboardCodeSaveRequestDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    AvatarDto.Icon::class.java,
                    AvatarDto.Color::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // _mask0 lets the constructor substitute defaults for the bits still set. With only
            // libelle read, bits 4 and 5 remain set, so avatarIcone and avatarCouleur take their
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
                numero,
                code,
                libelle,
                avatarIcone,
                avatarCouleur,
                _mask0,
                null
            )
        }
    }

    /**
     * A null DTO throws instead of being written as JSON null. Nullable fields pass through their
     * adapters, and whether their nulls appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: KeyboardCodeSaveRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("numero")
        nullableIntAdapter.toJson(writer, value.numero)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("libelle")
        nullableStringAdapter.toJson(writer, value.libelle)
        writer.name("avatarIcone")
        iconAdapter.toJson(writer, value.avatarIcone)
        writer.name("avatarCouleur")
        colorAdapter.toJson(writer, value.avatarCouleur)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(KeyboardCodeSaveRequestDto)") }
}
