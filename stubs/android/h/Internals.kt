// Stand-in for a minified Remote Config internal that activitybase.CallbackRouter names (not public under this name):
// the task that hands a config update of the given kind to one subscriber.
package h

class t_2(@JvmField val subscriber: Any?, @JvmField val kind: Int, @JvmField val state: Any?) : Runnable {
    override fun run() {
        (subscriber as? java.util.function.Consumer<Any?>)?.accept(state)
    }
}
