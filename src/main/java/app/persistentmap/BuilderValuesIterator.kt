/*
 * Iterates a map builder's values by handing eight preallocated ValueTrieIterator instances to
 * BuilderTrieIterator.
 */
package app.persistentmap

internal class BuilderValuesIterator<K, V>(builder: PersistentHashMapBuilder<K, V>)
    : BuilderTrieIterator<K, V, V>(builder, Array(8) { ValueTrieIterator<K, V>() })
