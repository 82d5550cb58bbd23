/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into public
 * fields once, at construction, using the a_2 accessors. toString then prints all four values.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    @JvmField
    val progress: Float
    @JvmField
    val swipeEdge: Int
    @JvmField
    val touchX: Float
    @JvmField
    val touchY: Float

    init {
        touchX = a_2.d(backEvent)
        touchY = a_2.e(backEvent)
        progress = a_2.b(backEvent)
        swipeEdge = a_2.c(backEvent)
    }

    override fun toString(): String {
        return StringBuilder("BackEventCompat{touchX=")
            .append(this.touchX).append(", touchY=")
            .append(this.touchY).append(", progress=")
            .append(this.progress).append(", swipeEdge=")
            .append(this.swipeEdge).append('}').toString()
    }
}
