// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central.
package io.piano.android.analytics.model

/** Names of the standard properties. */
object PropertyName {
    /** Reserved for the privacy filters ("any property"); no property may carry it. */
    const val RESERVED_NAME = "*"

    const val CLICK = "click"

    const val PAGE = "page"
}
