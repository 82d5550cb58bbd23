/*
 * A code, value and origine triple, all non-null strings.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep

@Keep
data class SessionParameterDto(
    val code: String,
    val value: String,
    val origine: String
)
