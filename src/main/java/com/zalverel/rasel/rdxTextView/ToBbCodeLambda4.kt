/*
 * Wraps the first capture group in an HTML <blockquote> element for parsing.
 */
package com.zalverel.rasel.rdxTextView

internal object ToBbCodeLambda4 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence {
        return "<blockquote>${it.groupValues[1]}</blockquote>"
    }
}
