/*
 * Converts SponsoringRequestDto to and from a JSON object, passing each field to an adapter
 * obtained from the Moshi instance at construction. Reading matches each key against a fixed name
 * table and records which of the nine fields were present in a bitmask. If all of them appeared it
 * calls the primary constructor; otherwise it uses a default-argument constructor found by
 * reflection and cached in constructorRef across calls and threads. Writing emits all nine names
 * in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

/**
 * Serializes [SponsoringRequestDto] as an object
 * `{ idSession, address: {city, postalCode, street}, phone: {number, prefix}, email: {value},
 *    habitatType, title, name, firstName, gift }`.
 */
class SponsoringRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SponsoringRequestDto>() {
    /**
     * Positions here are the indexes selectName returns, so the when branches in fromJson and the
     * mask bits (bit n for index n) depend on this order.
     */
    private val options =
        JsonReader.Options.of(
            "idSession",
            "address",
            "phone",
            "email",
            "habitatType",
            "title",
            "name",
            "firstName",
            "gift",
        )
    /**
     * One nullable String adapter serves idSession, name and firstName, so a JSON null for any of
     * them becomes null rather than an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "idSession")
    private val addressAdapter: JsonAdapter<SponsoringRequestDto.Address?> =
        moshi.adapter(SponsoringRequestDto.Address::class.java, emptySet(), "address")
    private val phoneNumberAdapter: JsonAdapter<SponsoringRequestDto.PhoneNumber?> =
        moshi.adapter(SponsoringRequestDto.PhoneNumber::class.java, emptySet(), "phone")
    private val emailAdapter: JsonAdapter<SponsoringRequestDto.Email?> =
        moshi.adapter(SponsoringRequestDto.Email::class.java, emptySet(), "email")
    private val homeTypeAdapter: JsonAdapter<SponsoringRequestDto.HomeType?> =
        moshi.adapter(SponsoringRequestDto.HomeType::class.java, emptySet(), "habitatType")
    private val civilityDtoAdapter: JsonAdapter<CivilityDto?> =
        moshi.adapter(CivilityDto::class.java, emptySet(), "title")
    private val giftTypeAdapter: JsonAdapter<SponsoringRequestDto.GiftType?> =
        moshi.adapter(SponsoringRequestDto.GiftType::class.java, emptySet(), "gift")

    override fun fromJson(reader: JsonReader): SponsoringRequestDto {
        reader.beginObject()
        // Starts with all bits set; each field read clears its own bit, so a bit still set later
        // means that parameter was absent from the JSON.
        var constructorMask = -1
        var idSession: String? = null
        var address: SponsoringRequestDto.Address? = null
        var phone: SponsoringRequestDto.PhoneNumber? = null
        var email: SponsoringRequestDto.Email? = null
        var habitatType: SponsoringRequestDto.HomeType? = null
        var title: CivilityDto? = null
        var name: String? = null
        var firstName: String? = null
        var gift: SponsoringRequestDto.GiftType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idSession = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and (1.inv())
                }
                1 -> {
                    address = addressAdapter.fromJson(reader)
                    constructorMask = constructorMask and (2.inv())
                }
                2 -> {
                    phone = phoneNumberAdapter.fromJson(reader)
                    constructorMask = constructorMask and (4.inv())
                }
                3 -> {
                    email = emailAdapter.fromJson(reader)
                    constructorMask = constructorMask and (8.inv())
                }
                4 -> {
                    habitatType = homeTypeAdapter.fromJson(reader)
                    constructorMask = constructorMask and (16.inv())
                }
                5 -> {
                    title = civilityDtoAdapter.fromJson(reader)
                    constructorMask = constructorMask and (32.inv())
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and (64.inv())
                }
                7 -> {
                    firstName = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and (128.inv())
                }
                8 -> {
                    gift = giftTypeAdapter.fromJson(reader)
                    constructorMask = constructorMask and (256.inv())
                }
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning every field appeared. Example: if
        // only idSession and gift arrive, the mask is -1 and ~1 and ~256 = -258, which takes the
        // reflective path below.
        if (constructorMask == -512) {
            return SponsoringRequestDto(idSession, address, phone, email, habitatType, title, name, firstName, gift)
        }

        // Looks up, only on first need, the constructor Kotlin provides for default arguments: the
        // nine values, an Int mask whose set bits select the declared default, and a marker
        // parameter.
        val constructor = constructorRef ?: run {
            SponsoringRequestDto::class.java.getDeclaredConstructor(
                String::class.java,
                SponsoringRequestDto.Address::class.java,
                SponsoringRequestDto.PhoneNumber::class.java,
                SponsoringRequestDto.Email::class.java,
                SponsoringRequestDto.HomeType::class.java,
                CivilityDto::class.java,
                String::class.java,
                String::class.java,
                SponsoringRequestDto.GiftType::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        // Passes the mask so absent fields take their declared defaults; the trailing null fills
        // the marker slot.
        return constructor.newInstance(
            idSession,
            address,
            phone,
            email,
            habitatType,
            title,
            name,
            firstName,
            gift,
            constructorMask,
            null,
        )
    }

    /**
     * Rejects a null value outright, so callers that need nullable output must wrap the adapter
     * with nullSafe(). Names are written in the same order as options, each value through its own
     * field's adapter.
     */
    override fun toJson(writer: JsonWriter, value: SponsoringRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value.idSession)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("phone")
        phoneNumberAdapter.toJson(writer, value.phone)
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.name("habitatType")
        homeTypeAdapter.toJson(writer, value.habitatType)
        writer.name("title")
        civilityDtoAdapter.toJson(writer, value.title)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("gift")
        giftTypeAdapter.toJson(writer, value.gift)
        writer.endObject()
    }

    /**
     * Gives a readable label for logs and debugging; 42 is only the builder's starting capacity.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SponsoringRequestDto").append(')')
    }

    /**
     * Volatile so a constructor cached by one thread is visible to the others; two threads racing
     * here both just perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SponsoringRequestDto>? = null
}
