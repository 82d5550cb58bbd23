/*
 * Enumerates two feature flags, push notification and alarm disabling, with no data.
 */
package com.tordavan.epsmobile.core.model

enum class WhatsNewFeature {
    PUSH_NOTIFICATION,
    DISABLE_ALARM
}
