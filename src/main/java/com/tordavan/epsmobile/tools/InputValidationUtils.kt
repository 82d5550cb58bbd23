/*
 * Checks phone numbers with libphonenumber. Each number's prefix picks a country, and that
 * country's code becomes the region used to parse the full number. The parsed number must pass the
 * validity check, and it counts as VALID only if its type is MOBILE. validateAll combines the
 * per-number results so that INVALID outranks NOT_MOBILE, which outranks VALID.
 */
package com.tordavan.epsmobile.tools

import android.content.Context
import com.tordavan.epsmobile.core.model.PhoneNumber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Pattern
import app.theme.PhoneUtils

object InputValidationUtils {
    private val emailPattern: Pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")

    enum class ValidationResult {
        VALID,
        INVALID,
        NOT_MOBILE
    }

    @JvmStatic
    fun validateAll(
        context: Context,
        phoneNumbers: List<PhoneNumber>,
        includeGsmAuthority: Boolean
    ): ValidationResult {

        // Every number is validated, even after one has already failed; an empty list matches
        // neither branch below and yields VALID.
        val validationResults = phoneNumbers.map { validatePhoneNumber(context, it, includeGsmAuthority) }
        return when {
            validationResults.any { it == ValidationResult.INVALID } -> ValidationResult.INVALID
            validationResults.any { it == ValidationResult.NOT_MOBILE } -> ValidationResult.NOT_MOBILE
            else -> ValidationResult.VALID
        }
    }

    @JvmStatic
    fun validatePhoneNumber(
        context: Context,
        number: PhoneNumber,
        includeGsmAuthority: Boolean
    ): ValidationResult {
        val phoneUtil = PhoneUtils.phoneUtil
        // Any exception thrown by the country lookup, the list index or parse becomes null and so
        // INVALID, for example when the prefix position falls outside the countries list.
        val parsedPhoneNumber = runCatching {
            val countries = CountriesManager.get().getCountries(context, includeGsmAuthority)
            val countryPosition = CountriesManager.get().getCountryPositionByPrefix(number.prefix)
            val iso = countries[countryPosition].code
            phoneUtil.parse(number.fullNumber, iso)
        }.getOrNull() ?: return ValidationResult.INVALID

        // The region must belong to the number's calling code and the number type must be known.
        // The "001" region skips the calling-code comparison and goes straight to the type check.
        val isValid = phoneUtil.isValidNumber(parsedPhoneNumber)

        if (!isValid) return ValidationResult.INVALID

        val phoneNumberType = phoneUtil.getNumberType(parsedPhoneNumber)

        // Only the exact MOBILE type passes, so a number typed FIXED_LINE_OR_MOBILE gives
        // NOT_MOBILE.
        return if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.MOBILE) ValidationResult.VALID
        else ValidationResult.NOT_MOBILE
    }
}
