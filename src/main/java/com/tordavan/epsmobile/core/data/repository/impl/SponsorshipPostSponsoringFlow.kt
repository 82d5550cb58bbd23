/*
 * Converts a sponsorship request into its network form and posts it, emitting Unit once the call
 * returns. Phone numbers are rewritten by country code first. Home type, civility and gift are
 * then mapped to API enums.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.SponsoringRequest
import network.api.EpsApiService
import com.tordavan.epsmobile.core.network.model.CivilityDto
import com.tordavan.epsmobile.core.network.model.SponsoringRequestDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logique métier — `postSponsoring` de [SponsorshipRepositoryImpl].
 */
internal suspend fun FlowCollector<Unit>.emitPostSponsoring(
    api: EpsApiService,
    request: SponsoringRequest,
    sessionId: String
) {
    // Process phone numbers
    val phonePrefix = request.phonePrefix.removePrefix("+")
    val phoneNumberWithoutPrefix = request.phoneNumber
    // French "+33" sends an empty prefix and a leading-zero number, so "612345678" becomes
    // "0612345678". Other codes send "00" plus the code and drop one leading zero, so "+32" with
    // "0470123456" gives "0032" and "470123456".
    val (prefix, number) = if (phonePrefix == "33") {
        "" to if (phoneNumberWithoutPrefix.startsWith("0")) phoneNumberWithoutPrefix else "0$phoneNumberWithoutPrefix"
    } else {
        "00$phonePrefix" to phoneNumberWithoutPrefix.removePrefix("0")
    }

    val dto = SponsoringRequestDto(
        idSession = sessionId,
        address = SponsoringRequestDto.Address(
            city = request.address.city,
            postalCode = request.address.postalCode,
            street = request.address.street
        ),
        phone = SponsoringRequestDto.PhoneNumber(
            number = number,
            prefix = prefix
        ),
        email = request.email?.let {
            // A null email sends a null Email object.
            SponsoringRequestDto.Email(value = it)
        },
        habitatType = when (request.homeType) {
            SponsoringRequest.HomeType.HOUSE -> SponsoringRequestDto.HomeType.IND
            SponsoringRequest.HomeType.FLAT -> SponsoringRequestDto.HomeType.COL
            SponsoringRequest.HomeType.PROFESSIONAL -> SponsoringRequestDto.HomeType.PRO
        },
        title = when (request.civility) {
            SponsoringRequest.Civility.MALE -> CivilityDto.MONSIEUR
            SponsoringRequest.Civility.FEMALE -> CivilityDto.MADAME
        },
        name = request.lastName,
        firstName = request.firstname,
        gift = when (request.giftType) {
            SponsoringRequest.GiftType.TWO_FREE_MONTHS -> SponsoringRequestDto.GiftType.DEUX_MOIS
            SponsoringRequest.GiftType.SAFE -> SponsoringRequestDto.GiftType.COFFRE_FORT
            SponsoringRequest.GiftType.KEY_BOX -> SponsoringRequestDto.GiftType.COFFRE_CLES
            else -> SponsoringRequestDto.GiftType.NONE
        }
    )

    api.sponsorFriend(dto)
    // If sponsorFriend throws, nothing is emitted and the error reaches the collector.
    emit(Unit)
}
