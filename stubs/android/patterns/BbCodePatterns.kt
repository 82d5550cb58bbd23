// Stand-in for the in-house rdxTextView library's BB-code patterns: not served on Maven Central;
// one pattern per tag the library's BbCodeConverter handles, the tag's text in group 1 (for
// colour: the colour in group 1, the text in group 2).
package patterns

object BbCodePatterns {
    val boldPattern = Regex("""\[b](.*?)\[/b]""", RegexOption.DOT_MATCHES_ALL)
    val italicPattern = Regex("""\[i](.*?)\[/i]""", RegexOption.DOT_MATCHES_ALL)
    val underlinePattern = Regex("""\[u](.*?)\[/u]""", RegexOption.DOT_MATCHES_ALL)
    val blockquotePattern = Regex("""\[quote](.*?)\[/quote]""", RegexOption.DOT_MATCHES_ALL)
    val bigPattern = Regex("""\[big](.*?)\[/big]""", RegexOption.DOT_MATCHES_ALL)
    val fontPattern = Regex("""\[color=([^\]]+)](.*?)\[/color]""", RegexOption.DOT_MATCHES_ALL)
}
