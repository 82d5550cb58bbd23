// Stand-in for minified Remote Config internals that activitybase.CallbackRouter names (not public under these names):
// the remote config object with its activated-config cache, A/B-testing reporter and update subscribers.
package zc

import com.google.android.gms.tasks.Task
import org.json.JSONArray
import java.util.concurrent.Executor

class d_2(@JvmField val b: AbTesting?, @JvmField val d: CacheClient, @JvmField val k: Subscriptions) {
    class CacheClient(@JvmField val b: Storage) {
        @JvmField var c: Task<*>? = null
    }

    fun interface Storage {
        fun a()
    }

    fun interface AbTesting {
        fun c(experiments: List<Map<String, String>>)
    }

    class Subscriptions(@JvmField val b: StateReader, @JvmField val c: Executor) {
        @JvmField val d: MutableSet<Any?> = LinkedHashSet()
    }

    fun interface StateReader {
        fun a(container: Any?): Any?
    }

    companion object {
        /** Each experiment object of the array as a map of its string values. */
        @JvmStatic
        fun f(experiments: JSONArray): List<Map<String, String>> =
            (0 until experiments.length()).map { i ->
                val experiment = experiments.getJSONObject(i)
                experiment.keys().asSequence().associateWith { experiment.getString(it) }
            }
    }
}
