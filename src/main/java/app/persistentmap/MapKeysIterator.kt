/*
 * Walks a trie from a root node as keys, using eight preallocated KeyTrieIterator instances.
 */
package app.persistentmap

internal class MapKeysIterator<K, V>(node: TrieNode<K, V>)
    : TrieNodeIterator<K, V, K>(node, Array(8) { KeyTrieIterator<K, V>() })
