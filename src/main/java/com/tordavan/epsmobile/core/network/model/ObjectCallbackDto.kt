/*
 * Carries one required code string; @Keep shields it from code shrinking.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep

@Keep
data class ObjectCallbackDto(
    val code: String
)
