// Stand-in for a minified datatransport internal that activitybase.CallbackRouter implements (not public under this
// name): a unit of work run under the store's lock.
package d8.a_2

fun interface a_3<T> {
    fun e(): T
}
