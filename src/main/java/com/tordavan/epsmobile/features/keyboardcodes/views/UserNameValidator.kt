/*
 * Returns true when the user name is null, empty or only whitespace.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

internal object UserNameValidator : Function1<String?, Boolean> {
    override fun invoke(it: String?): Boolean {
        return it.isNullOrBlank()
    }
}
