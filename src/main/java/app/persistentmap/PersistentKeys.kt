/*
 * Exposes a persistent map's keys as a set, with membership, size and iteration all reading the
 * backing map.
 */
package app.persistentmap

internal class PersistentKeys<K, V>(val map: PersistentHashMap<K, V>) : AbstractSet<K>(), PersistentCollection<K> {

    override val size: Int get() = map.size

    override fun contains(element: K): Boolean =
            map.containsKey(element)

    override fun iterator(): Iterator<K> = MapKeysIterator(map.node)
}
