package io.piano.android.analytics.model

/**
 * Each key is the exact string for its type and matches the entry name.
 */
enum class ConnectionType(val key: String) {

    /**
     * Set the connectiontype as mobile.
     */
    MOBILE("MOBILE"),

    /**
     * Set the connectiontype as wifi.
     */
    WIFI("WIFI"),

    /**
     * Set the connectiontype as offline.
     */
    OFFLINE("OFFLINE"),

    /**
     * Set the connectiontype as unknown.
     */
    UNKNOWN("UNKNOWN");
}
