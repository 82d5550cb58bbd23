package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList

/**
 * Use-case holder the shrinker merged into a library package: it carries the repository of a call
 * that needs no user id (the residence information stored on the phone, a camera's settings).
 * Callers read the field back.
 */
class c_2(@JvmField val c: Any?)
