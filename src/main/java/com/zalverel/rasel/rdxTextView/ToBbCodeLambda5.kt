/*
 * Wraps the first capture group in an HTML <big> element for parsing.
 */
package com.zalverel.rasel.rdxTextView

internal object ToBbCodeLambda5 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence {
        return "<big>${it.groupValues[1]}</big>"
    }
}
