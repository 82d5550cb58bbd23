/*
 * Turns alternating key and value buffer slots into immutable entries, reading two slots per next
 * call.
 */
package app.persistentmap

internal class EntryTrieIterator<K, V>() : TrieIterator<K, V, Map.Entry<K, V>>() {

    override fun next(): Map.Entry<K, V> {
        index += 2
        return ImmutableEntry(buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
