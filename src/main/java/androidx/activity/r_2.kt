/*
 * Abstract base holding an enabled flag, a listener list and an optional callback.
 */
package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class r_2(enabled: Boolean) {
    @JvmField
    var c: (() -> Unit)? = null

    @JvmField
    var a: Boolean = enabled

    @JvmField
    val b: CopyOnWriteArrayList<d_2> = CopyOnWriteArrayList()

    abstract fun a()
}
