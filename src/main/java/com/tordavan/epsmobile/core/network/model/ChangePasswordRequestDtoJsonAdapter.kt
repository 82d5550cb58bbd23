/*
 * Converts a JSON object with three required string keys to and from a ChangePasswordRequestDto.
 * fromJson routes each key by its index in the options table into a nullable local and verifies
 * all three after the object closes. toJson always writes all three keys in the same fixed order.
 * A single string delegate serves every field.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChangePasswordRequestDtoJsonAdapter(moshi: Moshi,) : JsonAdapter<ChangePasswordRequestDto>() {
    /**
     * The order of these names defines the indices 0 to 2 that the when in fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "motDePasseActuel", "nouveauMotDePasse")
    /**
     * All three fields share this one delegate.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    override fun fromJson(reader: JsonReader): ChangePasswordRequestDto {
        var idSession: String? = null
        var motDePasseActuel: String? = null
        var nouveauMotDePasse: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idSession =
                        this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                }

                1 -> {
                    motDePasseActuel = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("motDePasseActuel", "motDePasseActuel", reader)
                }

                2 -> {
                    nouveauMotDePasse = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("nouveauMotDePasse", "nouveauMotDePasse", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in argument order: an object holding only idSession passes the first
        // check and then throws missingProperty for motDePasseActuel, so nouveauMotDePasse is
        // never reached.
        return ChangePasswordRequestDto(
            idSession = (idSession ?: throw missingProperty("idSession", "idSession", reader)),
            motDePasseActuel = (motDePasseActuel
                ?: throw missingProperty("motDePasseActuel", "motDePasseActuel", reader)),
            nouveauMotDePasse = (nouveauMotDePasse
                ?: throw missingProperty("nouveauMotDePasse", "nouveauMotDePasse", reader))
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePasswordRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("idSession")
        this.stringAdapter.toJson(writer, value.idSession)
        writer.name("motDePasseActuel")
        this.stringAdapter.toJson(writer, value.motDePasseActuel)
        writer.name("nouveauMotDePasse")
        this.stringAdapter.toJson(writer, value.nouveauMotDePasse)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 = a 21-character prefix + a 24-character class name + 1 closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("ChangePasswordRequestDto").append(')')
        }
    }
}
