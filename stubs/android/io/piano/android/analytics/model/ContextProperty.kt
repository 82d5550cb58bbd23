// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central.
package io.piano.android.analytics.model

/** Properties added to the events named in [eventNames] (all events when empty). */
data class ContextProperty @JvmOverloads constructor(
    val properties: Set<Property>,
    val persistent: Boolean = false,
    val eventNames: Collection<String> = emptyList(),
)
