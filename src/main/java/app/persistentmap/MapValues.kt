/*
 * Read-only view of a persistent map's values, where size, lookup and iteration all defer to the
 * backing map and its root node.
 */
package app.persistentmap

import kotlin.collections.AbstractCollection

internal class MapValues<K, V>(val map: PersistentHashMap<K, V>) : AbstractCollection<V>() {

    override val size: Int get() = map.size

    override fun contains(element: V) = map.containsValue(element)

    override fun iterator(): Iterator<V> = MapValuesIterator(map.node)

}
