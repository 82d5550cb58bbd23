/*
 * Group 1 becomes the color attribute and group 2 the text, so "red" and "hi" give <font
 * color="red">hi</font>.
 */
package com.zalverel.rasel.rdxTextView

internal object ToBbCodeLambda6 : (MatchResult) -> CharSequence {
    override operator fun invoke(it: MatchResult): CharSequence {
        val color = it.groupValues[1]
        val content = it.groupValues[2]
        return """<font color="$color">$content</font>"""
    }
}
