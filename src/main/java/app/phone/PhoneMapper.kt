/*
 * Converts contact data between network DTOs and database entities, and normalises a phone number
 * through PhoneUtils.phoneUtil before building its DTO. Each list mapper turns a null collection
 * into an empty list and maps elements one to one in iteration order.
 */
package app.phone

import app.theme.PhoneUtils

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity

class PhoneMapper {
    
    fun toPhoneNumberDto(id: String, prefix: String, number: String): PhoneNumberDto {
        // Any exception from parse is swallowed, and the raw prefix and number are then kept
        // unchanged.
        val parsed = runCatching {
            // Prefix and number are joined with no separator and parsed with region "ZZ", so only
            // the joined text decides the country.
            PhoneUtils.phoneUtil.parse(prefix + number, "ZZ")
        }.getOrNull()

        // On success the prefix is rebuilt from countryCode and the number from nationalNumber:
        // country code 33 and national number 612345678 give prefix "+33" and number "612345678".
        return if (parsed != null) {
            PhoneNumberDto(
                id = id,
                number = parsed.nationalNumber.toString(),
                prefix = "+" + parsed.countryCode,
                null,
            )
        } else {
            PhoneNumberDto(
                id = id,
                number = number,
                prefix = prefix,
                null,
            )
        }
    }

    fun toEmailEntities(entities: Collection<EmailDto>?): List<EmailEntity> {
        return entities?.map { EmailEntity(id = it.id, value = it.value) }.orEmpty()
    }

    fun toPhoneNumberEntities(entities: Collection<PhoneNumberDto>?): List<PhoneNumberEntity> {
        return entities?.map {
            // A missing number becomes an empty string, a missing prefix defaults to "+33", and
            // isMobile is never filled.
            PhoneNumberEntity(
                id = it.id, 
                number = it.number.orEmpty(), 
                prefix = it.prefix ?: "+33",
                isMobile = null
            )
        }.orEmpty()
    }
    
    fun toSmartphoneEntities(entities: Collection<SmartphoneDto>?): List<SmartphoneEntity> {
        // Arguments are positional, so the entity's constructor must take the device identifier
        // first and the user label second.
        return entities?.map { SmartphoneEntity(it.identifiantAppareil, it.libelleUtilisateur) }.orEmpty()
    }
}
