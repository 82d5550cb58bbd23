// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central;
// the properties are only kept in memory.
package io.piano.android.analytics

import io.piano.android.analytics.model.ContextProperty

class ContextPropertiesStorage {
    private val contextProperties = mutableListOf<ContextProperty>()

    @Synchronized
    fun clear() = contextProperties.clear()

    @Synchronized
    fun add(property: ContextProperty) {
        contextProperties.add(property)
    }
}
