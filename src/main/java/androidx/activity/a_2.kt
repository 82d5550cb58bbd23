/*
 * Thin wrappers over the platform BackEvent: a builds one from its four values, and b to e each
 * return one of them, as BackEventCompat reads them.
 */
package androidx.activity

import android.window.BackEvent

object a_2 {
    fun a(touchX: Float, touchY: Float, progress: Float, swipeEdge: Int): BackEvent {
        return BackEvent(touchX, touchY, progress, swipeEdge)
    }

    fun b(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    fun c(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    fun d(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun e(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
