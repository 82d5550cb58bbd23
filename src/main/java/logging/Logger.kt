/*
 * Fans log calls out to a set of LogTree implementations. Callers use broadcaster, whose methods
 * each read the volatile trees array and forward the call with the same arguments to every entry
 * in order.
 */
package logging

import java.util.ArrayList

/**
 * Holds the registered trees; [broadcaster] forwards every call to all of them.
 */
object Logger {

    val broadcaster: LogBroadcaster = LogBroadcaster()

    private val treeList: ArrayList<LogTree> = ArrayList()

    /**
     * Volatile, so an assigned array is seen by logging threads without locking. An empty array
     * makes every broadcaster call do nothing.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @Volatile
    var trees: Array<LogTree> = emptyArray()

    abstract class LogTree {
        private val mTag: ThreadLocal<Any> = ThreadLocal()

        abstract fun logVerbose(message: String, vararg args: Any?)

        abstract fun logDebug(message: String, vararg args: Any?)

        abstract fun logThrowable(throwable: Throwable)

        abstract fun logThrowableMessage(throwable: Throwable, message: String, vararg args: Any?)
    }

    /**
     * Is itself a LogTree, so it can stand wherever one tree is expected while reaching all of
     * them. An exception thrown by one tree stops the forwarding to the trees after it.
     */
    class LogBroadcaster : LogTree() {
        override fun logVerbose(message: String, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logVerbose(message, *args)
            }
        }

        override fun logDebug(message: String, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logDebug(message, *args)
            }
        }

        override fun logThrowable(throwable: Throwable) {
            trees.forEach { tree ->
                tree.logThrowable(throwable)
            }
        }

        /**
         * The vararg is spread again with *, so each tree receives the original arguments rather
         * than one nested array.
         */
        override fun logThrowableMessage(throwable: Throwable, message: String, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logThrowableMessage(throwable, message, *args)
            }
        }
    }
}
