/*
 * Enum with two constants, FIXED and RELATIVE, and no fields or logic.
 */
package io.piano.android.analytics.model

@Suppress("unused")
enum class VisitorStorageMode {
    FIXED,

    RELATIVE,
}
