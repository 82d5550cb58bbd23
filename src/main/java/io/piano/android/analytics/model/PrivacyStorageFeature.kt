/*
 * Enum listing six constants, ALL among them, with no fields or logic.
 */
package io.piano.android.analytics.model

@Suppress("unused")
enum class PrivacyStorageFeature {

    VISITOR,

    CRASH,

    LIFECYCLE,

    PRIVACY,

    USER,

    ALL,
}
