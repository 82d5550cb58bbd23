/*
 * Describes one clicked link: its span offsets, texts and kind. The six-argument constructor fills
 * transformedText with an empty string and passes the rest in order.
 */
package text.link

data class RDxLinkItem(
    val startPoint: Int?,
    val endPoint: Int?,
    val originalText: String?,
    val transformedText: String?,
    val parameterText: String?,
    val valueText: String?,
    val mode: LinkKind?,
) {
    constructor(
        startPoint: Int?,
        endPoint: Int?,
        originalText: String?,
        parameterText: String?,
        valueText: String?,
        mode: LinkKind?,
    ) : this(startPoint, endPoint, originalText, "", parameterText, valueText, mode)
}
