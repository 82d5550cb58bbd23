/*
 * Runnables that pick one action from the int c and apply it to A. The main case recomputes
 * database-backed LiveData. It registers the observer with the invalidation tracker once, then
 * loops while the pending flag is set, using the running flag so only one thread computes at a
 * time. The new value is posted through i. The other cases call into views, delegates or Firebase
 * objects, or invoke A as a function.
 */
package androidx.activity

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import back.BackHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.quaberex.view.GStreamerSurfaceView
import endicon.DropdownDelegate
import endicon.IconDelegate
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import screens.RecyclerScreen

// Runs one of several actions on A, selected by c.
class m_2(
    @JvmField val c: Int,
    @JvmField val A: Any?,
) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                n_2.b(A as n_2)
            }
            1 -> {
                (A as Toolbar).l()
            }
            2 -> {
                val view = A as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }
            3 -> {
                val tracker = A as androidx.room.i_2
                // Under the lock tracker.m, this clears g, calls i.d() and closes h if it is
                // present.
                synchronized(tracker.m) {
                    tracker.g = false
                    tracker.i.d()
                    val closeable: Closeable? = tracker.h
                    if (closeable != null) {
                        closeable.close()
                    }
                }
            }
            4 -> {
                A as androidx.room.l_2
                throw NullPointerException()
            }
            5 -> {
                val liveData = A as androidx.room.r_2
                // compareAndSet makes sure only the first run registers the observer, even when
                // several runs start at the same time.
                if (liveData.s.compareAndSet(false, true)) {
                    val invalidationTracker = liveData.l.e
                    val observer = liveData.p
                    invalidationTracker.a(androidx.room.i_2.e_2(invalidationTracker, observer))
                }
                var pending: AtomicBoolean
                var computed = 0
                // The outer loop repeats when a value was computed and pending was set again after
                // running was released. Without it, an invalidation arriving between the end of
                // the inner loop and running.set(false) would be lost.
                do {
                    val running = liveData.r
                    val compareAndSet = running.compareAndSet(false, true)
                    pending = liveData.q
                    if (compareAndSet) {
                        try {
                            var value: Any? = null
                            computed = 0
                            // Each pass consumes one pending signal, so several invalidations
                            // collapse into fewer computations, and only the last value is posted.
                            while (pending.compareAndSet(true, false)) {
                                try {
                                    value = liveData.o.call()
                                    computed = 1
                                } catch (e: Exception) {
                                    // The failure is wrapped, and the finally block still releases
                                    // running, so later runs are not locked out.
                                    throw RuntimeException("Exception while computing database live data.", e)
                                }
                            }
                            // A run that found pending already false posts nothing.
                            if (computed != 0) {
                                liveData.i(value)
                            }
                        } finally {
                            running.set(false)
                        }
                    } else {
                        // Another thread holds running, so this run exits and leaves the pending
                        // work to that thread.
                        computed = 0
                    }
                } while (computed != 0 && pending.get())
            }
            6 -> {
                val recyclerView: RecyclerView? = (A as RecyclerScreen.Callback).`this$0`.recyclerView
                // Nothing happens when the screen has no RecyclerView.
                recyclerView?.l0(0)
            }
            8 -> {
                (A as IconDelegate).update(true)
            }
            9 -> {
                val delegate = A as DropdownDelegate
                // The popup state is read once, so the icon and popupShown always agree.
                val popupShowing = delegate.autoCompleteView.isPopupShowing
                delegate.updateIcon(popupShowing)
                delegate.popupShown = popupShowing
            }
            10 -> {
                (A as com.google.android.material.timepicker.g_2).i()
            }
            11 -> {
                (A as com.google.firebase.installations.a_2).c(false)
            }
            12 -> {
                val messaging = A as FirebaseMessaging
                // i is called only when f returns true.
                if (messaging.f()) {
                    messaging.i()
                }
            }
            13 -> {
                (A as GStreamerSurfaceView).requestLayout()
            }
            else -> {
                (A as Function0<*>).invoke()
            }
        }
    }
}
