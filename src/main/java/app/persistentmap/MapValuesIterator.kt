/*
 * Walks a trie from a root node as values, using eight preallocated ValueTrieIterator instances.
 */
package app.persistentmap

internal class MapValuesIterator<K, V>(node: TrieNode<K, V>)
    : TrieNodeIterator<K, V, V>(node, Array(8) { ValueTrieIterator<K, V>() })
