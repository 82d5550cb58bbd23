/*
 * Cookie acceptance state: accepted, denied, or not known.
 */
package com.tordavan.epsmobile.core.model

enum class CookiesAcceptationStatus {
    ACCEPTED,
    DENIED,
    UNKNOWN,
}
