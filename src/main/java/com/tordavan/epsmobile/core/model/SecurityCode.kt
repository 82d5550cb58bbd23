/*
 * Security code tagged as primary or secondary; the code itself may be null.
 */
package com.tordavan.epsmobile.core.model

data class SecurityCode(val type: Type, val code: String?) {
    enum class Type {
        PRIMARY,
        SECONDARY,
    }
}
