/*
 * Holds a mutable copy of another extras map and reads or writes values through typed keys.
 */
package app.viewmodel.init

class MutableExtras(initialExtras: BaseListAdapter = BaseListAdapter.Empty) : BaseListAdapter() {
    init {
        map.putAll(initialExtras.map)
    }

    /**
     * Returns key's value.
     */
    fun <T> getExtra(key: BaseListAdapter.Key<T>): T {
        // A missing key returns null as T.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T
    }

    /**
     * Sets key's value.
     */
    fun <T> putExtra(key: BaseListAdapter.Key<T>, value: T) {
        map[key] = value
    }


}
