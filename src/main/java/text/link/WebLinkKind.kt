/*
 * Defines web link kinds as four separate shared instances of this class.
 */
package text.link

class WebLinkKind : LinkKind() {
    companion object {
        val http = WebLinkKind()
        val user = WebLinkKind()
        val https = WebLinkKind()
        val defaultKind = WebLinkKind()
    }
}
