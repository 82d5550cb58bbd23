package androidx.compose.runtime

/**
 * Use-case holder the shrinker merged into a library package: it carries the one dependency of a
 * call (the remote configuration for the availability date, the camera repository for a camera
 * screen). Callers read the field back.
 */
class b2_2(@JvmField val A: Any?)
