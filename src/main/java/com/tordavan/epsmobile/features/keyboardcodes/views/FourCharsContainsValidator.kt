/*
 * Returns true if "0000" occurs anywhere in the value, e.g. "10000".
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

internal object FourCharsContainsValidator : (String) -> Boolean {
    override fun invoke(value: String) =
        value.contains("0000", false)
}
