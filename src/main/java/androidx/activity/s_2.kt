package androidx.activity

import android.window.OnBackInvokedCallback
import back.BackHandler

// Forwards a back event to b, handled according to a.
class s_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        // When a is 0, b must be a Function0. Any other value requires a BackHandler. A mismatched
        // b throws ClassCastException.
        when (a) {
            0 -> {
                (b as Function0<*>).invoke()
            }
            else -> {
                (b as BackHandler).onBack()
            }
        }
    }
}
