/*
 * Describes the sponsoring request sent as JSON: every top-level field is a nullable var
 * defaulting to null, so a request can be filled in piece by piece, while the nested phone, email
 * and address types require all of their strings.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SponsoringRequestDto(
    var idSession: String? = null,
    var address: Address? = null,
    var phone: PhoneNumber? = null,
    var email: Email? = null,
    var habitatType: HomeType? = null,
    var title: CivilityDto? = null,
    var name: String? = null,
    var firstName: String? = null,
    var gift: GiftType? = null,
) : Serializable {
    @JsonClass(generateAdapter = true)
    data class PhoneNumber(
        val number: String,
        val prefix: String,
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class Email(
        val value: String,
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class Address(
        val city: String,
        val postalCode: String,
        val street: String,
    ) : Serializable

    /**
     * Moshi writes these constants by their names, so renaming one changes the value that is sent.
     */
    enum class GiftType {
        NONE,
        DEUX_MOIS,
        COFFRE_FORT,
        COFFRE_CLES,
    }

    enum class HomeType {
        COL,
        IND,
        BUI,
        APP,
        HOU,
        PRO,
        UNK,
    }
}
