/*
 * Returns the value slot of each key and value pair, skipping keys, two slots per call.
 */
package app.persistentmap

internal class ValueTrieIterator<K, V>() : TrieIterator<K, V, V>() {

    override fun next(): V {
        index += 2
        return buffer[index - 1] as V
    }
}
