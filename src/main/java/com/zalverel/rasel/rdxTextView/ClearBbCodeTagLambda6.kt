/*
 * Keeps only the second capture group and drops the first group's value.
 */
package com.zalverel.rasel.rdxTextView

internal object ClearBbCodeTagLambda6 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence = it.groupValues[2]
}
