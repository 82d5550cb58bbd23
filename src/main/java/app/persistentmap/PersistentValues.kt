/*
 * Mutable view of a map builder's values, where size, lookup, clear and iteration go through the
 * builder and add always throws.
 */
package app.persistentmap

internal class PersistentValues<K, V>(val builder: PersistentHashMapBuilder<K, V>) : AbstractMutableCollection<V>() {

    override fun clear() = builder.clear()

    override fun contains(element: V): Boolean = builder.containsValue(element)

    override val size: Int get() = builder.size

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<V> = BuilderValuesIterator(builder)
}
