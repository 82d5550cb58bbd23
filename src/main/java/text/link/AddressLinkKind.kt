/*
 * Defines address link kinds as three separate shared instances of this class.
 */
package text.link

class AddressLinkKind : LinkKind() {
    companion object {
        val text = AddressLinkKind()
        val email = AddressLinkKind()
        val mention = AddressLinkKind()
    }
}
