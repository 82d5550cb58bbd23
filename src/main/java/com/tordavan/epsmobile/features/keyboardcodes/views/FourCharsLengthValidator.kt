/*
 * True when the value has fewer than four characters; null counts as zero.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

internal object FourCharsLengthValidator : (String?) -> Boolean {
    override fun invoke(value: String?) = (value?.length
        ?: 0) < 4
}
