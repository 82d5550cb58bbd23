/*
 * Base for buffer iterators: hasNext holds while index is below end, and both start at zero.
 */
package app.persistentmap

internal abstract class TrieIterator<K, V, T>() : Iterator<T> {

    var buffer: Array<Any?> = TrieNode.EMPTY.buffer
    var index = 0
    var end = 0

    override final fun hasNext(): Boolean = index < end

}
