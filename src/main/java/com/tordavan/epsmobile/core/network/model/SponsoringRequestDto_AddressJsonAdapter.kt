/*
 * Reads and writes SponsoringRequestDto.Address as an object with city, postalCode and street, all
 * required non-null strings. Parsing fills three locals from the matching keys and skips the
 * others. It builds the Address only after the object ends, so the keys may come in any order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SponsoringRequestDto_AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SponsoringRequestDto.Address>() {
    private val options =
        JsonReader.Options.of("city", "postalCode", "street")
    /**
     * A single non-null String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

    override fun fromJson(reader: JsonReader): SponsoringRequestDto.Address {
        reader.beginObject()
        var city: String? = null
        var postalCode: String? = null
        var street: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once with an error naming the property
                    // and its JSON key, unlike an absent key, which is caught after the loop.
                    city = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("city", "city", reader)
                }
                1 -> {
                    postalCode = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("postalCode", "postalCode", reader)
                }
                2 -> {
                    street = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("street", "street", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Absent keys are checked in parameter order, so only the first missing one is reported:
        // {"city":"X","street":"Y"} fails on postalCode.
        return SponsoringRequestDto.Address(
            city = city ?: throw JsonUtil.missingProperty("city", "city", reader),
            postalCode = postalCode ?: throw JsonUtil.missingProperty("postalCode", "postalCode", reader),
            street = street ?: throw JsonUtil.missingProperty("street", "street", reader),
        )
    }

    /**
     * A null Address throws; the three strings are written in the order city, postalCode, street.
     */
    override fun toJson(writer: JsonWriter, value: SponsoringRequestDto.Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SponsoringRequestDto.Address").append(')')
    }
}
