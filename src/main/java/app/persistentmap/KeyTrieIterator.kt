/*
 * Returns only the key slot of each key and value pair, advancing two slots per call.
 */
package app.persistentmap

internal class KeyTrieIterator<K, V>() : TrieIterator<K, V, K>() {

    override fun next(): K {
        index += 2
        return buffer[index - 2] as K
    }

}
