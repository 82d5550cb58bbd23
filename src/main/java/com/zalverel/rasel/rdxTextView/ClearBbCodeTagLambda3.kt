/*
 * Keeps only the first capture group, dropping the tag markup around it.
 */
package com.zalverel.rasel.rdxTextView

internal object ClearBbCodeTagLambda3 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence = it.groupValues[1]
}
