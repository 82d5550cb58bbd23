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
        // Any exception from p is swallowed, and the raw prefix and number are then kept
        // unchanged.
        val parsed = runCatching {
            PhoneUtils.phoneUtil.p(prefix + number, "ZZ")
        }.getOrNull()

        return if (parsed != null) {
            PhoneNumberDto(
                id = id,
                number = parsed.d().toString(),
                prefix = "+" + parsed.a(),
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
        // A null collection yields an empty list, never null.
        return entities?.map { EmailEntity(id = it.id, value = it.value) }.orEmpty()
    }

    fun toPhoneNumberEntities(entities: Collection<PhoneNumberDto>?): List<PhoneNumberEntity> {
        return entities?.map {
            // A missing number becomes an empty string, a missing prefix defaults to "+33", and
            // countryCode is never filled.
            PhoneNumberEntity(
                id = it.id, 
                number = it.number.orEmpty(), 
                prefix = it.prefix ?: "+33",
                countryCode = null
            )
        }.orEmpty()
    }
    
    fun toSmartphoneEntities(entities: Collection<SmartphoneDto>?): List<SmartphoneEntity> {
        return entities?.map { SmartphoneEntity(it.id, it.model) }.orEmpty()
    }
}
