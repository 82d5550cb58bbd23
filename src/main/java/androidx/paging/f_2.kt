package androidx.paging

/**
 * Use-case holder the shrinker merged into a library package: it carries a repository and the
 * session's user id for one screen's calls, in the order its builder gives them (security codes:
 * repository then id; temporary absence: id then repository). Callers read the two fields back.
 */
class f_2(@JvmField val c: Any?, @JvmField val A: Any?)
