package androidx.compose.ui.node

/**
 * Use-case holder the shrinker merged into a library package: it carries a repository and an id
 * (the session's user id or the login), in the order its builder gives them. Callers read the two
 * fields back; the push-phone check over the notifications repository is `c()` in PushPhoneCheck.kt.
 */
class j_2(@JvmField val b: Any?, @JvmField val c: Any?)
