// Stand-in for a minified datatransport internal that activitybase.CallbackRouter names (not public under this name):
// the work initializer, which reschedules the upload of every transport context that the event store knows.
package b8

class j_2(@JvmField val b: EventStore, @JvmField val c: WorkScheduler) {
    fun interface EventStore {
        fun C(): Iterable<Any?>
    }

    fun interface WorkScheduler {
        fun a(context: Any?, attempt: Int)
    }
}
