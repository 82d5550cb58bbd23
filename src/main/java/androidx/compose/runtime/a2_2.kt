package androidx.compose.runtime

/**
 * Use-case holder the shrinker merged into a library package: it carries the session's user id and
 * a repository for one screen's calls (temporary absence, position upload, login blocker), in the
 * order its builder gives them. Callers read the two fields back.
 */
class a2_2(@JvmField val A: Any?, @JvmField val B: Any?)
