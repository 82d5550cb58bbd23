/*
 * Wraps the first capture group in an HTML <b> element for parsing.
 */
package com.zalverel.rasel.rdxTextView

internal object ToBbCodeLambda1 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence {
        return "<b>${it.groupValues[1]}</b>"
    }
}
