package androidx.compose.runtime

/**
 * Use-case holder the shrinker merged into a library package: it carries the repository of a call
 * that needs no user id (the upcoming temporary absences stored on the phone). Callers read the
 * field back.
 */
class b1_2(@JvmField val c: Any?)
