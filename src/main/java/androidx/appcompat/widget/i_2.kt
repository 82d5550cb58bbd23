package androidx.appcompat.widget

/**
 * Use-case holder the shrinker merged into a library package: it carries a repository and the
 * session's user id for a save, in the order its builder gives them (security code edit:
 * repository then id; temporary absence: id then repository). Callers read the two fields back.
 */
class i_2(@JvmField val c: Any?, @JvmField val A: Any?)
