package androidx.compose.material.ripple

/**
 * Use-case holder the shrinker merged into a library package: it carries the session's user id and
 * a repository for one screen's calls (temporary absence list, photo upload, login blocker), in the
 * order its builder gives them. Callers read the two fields back.
 */
class h_2(@JvmField val A: Any?, @JvmField val B: Any?)
