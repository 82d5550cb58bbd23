/*
 * Holds the data of a sponsoring request as a Serializable value, with its nested address also
 * Serializable so the whole object can be serialized together.
 */
package com.tordavan.epsmobile.core.model

import java.io.Serializable

/**
 * Address and phone fields are fixed once built; email, names and gift type are mutable and
 * nullable, while home type and civility are mutable but required.
 */
data class SponsoringRequest(
    val address: Address,
    val phonePrefix: String,
    val phoneNumber: String,
    var email: String?,
    var homeType: HomeType,
    var civility: Civility,
    var lastName: String?,
    var firstname: String?,
    var giftType: GiftType?
) : Serializable {

    data class Address(
        val city: String,
        val postalCode: String,
        val street: String
    ) : Serializable

    enum class HomeType {
        HOUSE, FLAT, PROFESSIONAL
    }

    enum class Civility {
        MALE, FEMALE
    }

    enum class GiftType {
        NONE, TWO_FREE_MONTHS, SAFE, KEY_BOX
    }
}
