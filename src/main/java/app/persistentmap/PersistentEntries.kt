/*
 * Exposes a persistent map's entries as a set whose size and iteration come from the map.
 */
package app.persistentmap

internal class PersistentEntries<K, V>(val map: PersistentHashMap<K, V>) : AbstractSet<Map.Entry<K, V>>(), PersistentCollection<Map.Entry<K, V>> {

    override val size: Int get() = map.size

    override fun contains(element: Map.Entry<K, V>): Boolean {
        if ((element as Any?) !is Map.Entry<*, *>) return false
        val value = map[element.key]
        // A null lookup can mean the key is absent or mapped to null, so an entry (k, null)
        // matches only if containsKey(k) holds.
        return if (value != null)
            value == element.value
        else
            element.value == null && map.containsKey(element.key)
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> =
            MapEntriesIterator(map.node)

}
