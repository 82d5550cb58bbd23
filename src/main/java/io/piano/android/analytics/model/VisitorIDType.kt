/*
 * Enum of five visitor identifier kinds, with no fields or logic.
 */
package io.piano.android.analytics.model

@Suppress("unused")
enum class VisitorIDType {
    ADVERTISING_ID,

    GOOGLE_ADVERTISING_ID,

    HUAWEI_OPEN_ADVERTISING_ID,

    UUID,

    CUSTOM,
}
