/*
 * Wraps the first capture group in an HTML <i> element for parsing.
 */
package com.zalverel.rasel.rdxTextView

internal object ToBbCodeLambda2 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence {
        return "<i>${it.groupValues[1]}</i>"
    }
}
