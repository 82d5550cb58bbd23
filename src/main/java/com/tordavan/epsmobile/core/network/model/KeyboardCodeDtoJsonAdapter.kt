/*
 * Reads and writes KeyboardCodeDto as a JSON object with the keys numero, code, libelle,
 * avatarIcone and avatarCouleur. fromJson reads the object in one pass: it matches each name to an
 * options index, keeps the values in locals, records in mask which defaulted fields were seen, and
 * skips unknown keys. It then builds the DTO with the primary constructor when all three of the
 * last keys were read. Otherwise it uses a cached synthetic constructor that applies the class's
 * defaults. toJson emits the five fields in the same fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class KeyboardCodeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyboardCodeDto>() {
    @Volatile
    private var constructorRef: Constructor<KeyboardCodeDto>? = null

    /**
     * Positions in this list are the indices that selectName returns, so the when branches below
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("numero", "code", "libelle", "avatarIcone", "avatarCouleur")

    private val numeroAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "numero")

    /**
     * Also used for libelle, since both fields are nullable strings.
     */
    private val codeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val avatarIconeAdapter: JsonAdapter<AvatarDto.Icon?> =
        moshi.adapter(AvatarDto.Icon::class.java, emptySet(), "avatarIcone")

    private val avatarCouleurAdapter: JsonAdapter<AvatarDto.Color?> =
        moshi.adapter(AvatarDto.Color::class.java, emptySet(), "avatarCouleur")

    override fun fromJson(reader: JsonReader): KeyboardCodeDto {
        var numero: Int? = null
        var code: String? = null
        var libelle: String? = null
        var avatarIcone: AvatarDto.Icon? = null
        var avatarCouleur: AvatarDto.Color? = null
        // Each optional field read clears its bit; fields left unset take the constructor's defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // numero is a non-null Int, so an explicit JSON null fails here with
                    // unexpectedNull instead of at construction.
                    numero = numeroAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("numero", "numero", reader)
                }
                -1 -> {
                    // ✅ Leniency : ignorer champs inconnus
                    reader.skipName()
                    reader.skipValue()
                }
                // code clears no mask bit, so whether it is present never affects which
                // constructor path is taken below.
                1 -> code = codeAdapter.fromJson(reader)
                2 -> {
                    libelle = codeAdapter.fromJson(reader)
                    // Bit 0x4 is parameter index 2, libelle; 0x8 and 0x10 below are indices 3 and
                    // 4, avatarIcone and avatarCouleur.
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    avatarIcone = avatarIconeAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    avatarCouleur = avatarCouleurAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // -29 is -1 with bits 0x4, 0x8 and 0x10 cleared, meaning libelle, avatarIcone and
        // avatarCouleur were all read; if only avatarCouleur is absent, mask ends at -13 and the
        // reflective path runs instead.
        if (mask == -29) {
            return KeyboardCodeDto(
                numero = numero ?: throw JsonUtil.missingProperty("numero", "numero", reader),
                code = code,
                libelle = libelle,
                avatarIcone = avatarIcone,
                avatarCouleur = avatarCouleur,
            )
        }

        val localConstructor = constructorRef
            ?: KeyboardCodeDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                AvatarDto.Icon::class.java,
                AvatarDto.Color::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The synthetic constructor uses the mask to decide which arguments to replace with
        // defaults and takes a trailing null marker; numero is still required on this path.
        return localConstructor.newInstance(
            numero ?: throw JsonUtil.missingProperty("numero", "numero", reader),
            code,
            libelle,
            avatarIcone,
            avatarCouleur,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: KeyboardCodeDto?) {
        // Null values are rejected outright; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("numero")
        numeroAdapter.toJson(writer, value.numero)
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("libelle")
        codeAdapter.toJson(writer, value.libelle)
        writer.name("avatarIcone")
        avatarIconeAdapter.toJson(writer, value.avatarIcone)
        writer.name("avatarCouleur")
        avatarCouleurAdapter.toJson(writer, value.avatarCouleur)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of the result: 21 characters of prefix, 15 of class name,
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("KeyboardCodeDto").append(')')
    }
}
