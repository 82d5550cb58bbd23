/*
 * Walks a trie from a root node as immutable entries, using eight preallocated EntryTrieIterator
 * instances.
 */
package app.persistentmap

internal class MapEntriesIterator<K, V>(node: TrieNode<K, V>)
    : TrieNodeIterator<K, V, Map.Entry<K, V>>(node, Array(8) { EntryTrieIterator<K, V>() })
