package com.tordavan.epsmobile.features.keyboardcodes.views

/**
 * Unlike the length check, null input is not accepted here.
 */
private object FourCharsContainsValidator : (String) -> Boolean {
    override fun invoke(value: String) =
        kotlin.text.j_2.G0(value, "0000", false)
}
