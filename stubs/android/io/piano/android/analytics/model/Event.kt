// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central.
package io.piano.android.analytics.model

import java.util.Collections

class Event private constructor(
    val name: String,
    val properties: Set<Property>,
) {
    class Builder(private val name: String) {
        private val properties = mutableSetOf<Property>()

        fun properties(vararg properties: Property) = apply { this.properties.addAll(properties) }

        fun build(): Event {
            check(name.isNotBlank()) { "Event name should be filled" }
            return Event(name, Collections.unmodifiableSet(properties))
        }
    }
}
