/*
 * Four sponsorship status values; no behaviour is attached to them here.
 */
package com.tordavan.epsmobile.features.sponsorship.model

enum class SponsorshipStatus {
    GIFT,
    GIFT_SALARIE,
    NO_GIFT,
    NONE;
}
