/*
 * Yields entries from alternating key and value slots as BuilderEntry objects tied to the parent
 * builder iterator, reading two slots per call.
 */
package app.persistentmap

internal class NestedEntryIterator<K, V>(val parentIterator: BuilderNodeIterator<K, V>) : TrieIterator<K, V, MutableMap.MutableEntry<K, V>>() {

    override fun next(): MutableMap.MutableEntry<K, V> {
        index += 2
        return BuilderEntry(parentIterator, buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
