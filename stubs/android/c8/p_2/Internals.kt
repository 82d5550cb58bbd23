// Stand-in for minified datatransport internals that activitybase.CallbackRouter names (not public under these
// names): the cursor reader of the event store and the metadata it builds per row.
package c8.p_2

fun interface a_2<T, U> {
    fun apply(t: T): U
}

class b_2(@JvmField val key: String?, @JvmField val value: String?)
