/*
 * Defines content link kinds as three separate shared instances of this class.
 */
package text.link

class ContentLinkKind : LinkKind() {
    companion object {
        val bbUrl = ContentLinkKind()
        val hashtag = ContentLinkKind()
        val phone = ContentLinkKind()
    }
}
