/*
 * Wraps the first capture group in an HTML <u> element for parsing.
 */
package com.zalverel.rasel.rdxTextView

internal object ToBbCodeLambda3 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence {
        return "<u>${it.groupValues[1]}</u>"
    }
}
