package text.link

/**
 * Kind of a link in an RDxTextView: web, address or content link.
 */
abstract class LinkKind
