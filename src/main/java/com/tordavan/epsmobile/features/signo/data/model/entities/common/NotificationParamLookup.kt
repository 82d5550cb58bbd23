package com.tordavan.epsmobile.features.signo.data.model.entities.common

/** Returns the value of the first parameter with the given key, or null if there is none. */
fun findValue(params: List<NotificationParam>?, key: NotificationParam.Key): String? {
    // A null list also yields null; later entries with the same key are never reached.
    return params?.find { it.key == key }?.value
}

@JvmName("findValueOf")
fun List<NotificationParam>?.findValue(key: NotificationParam.Key): String? = findValue(this, key)
