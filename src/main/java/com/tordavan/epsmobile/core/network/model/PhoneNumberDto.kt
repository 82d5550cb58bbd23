/*
 * Phone number entry: when JSON omits them, id becomes "-1" and type null, while number and prefix
 * are nullable without defaults.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PhoneNumberDto(
    val id: String = "-1",
    val number: String?,
    val prefix: String?,
    val type: Type? = null,
) {
    /**
     * Describes the role of the phone
     */
    enum class Type {
        PERSONAL,

        PROFESSIONAL1,

        PROFESSIONAL2,

        WEEKEND,

        OTHER1,

        OTHER2,

        FAX,

        CONTROL_NUMBER_1,

        CONTROL_NUMBER_2,

        MOBILE1,

        MOBILE2;
    }
}
