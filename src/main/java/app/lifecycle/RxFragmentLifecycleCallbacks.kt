package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.c0_2
import com.tordavan.tools.rx.RxHelper

/**
 * Hands each fragment to RxHelper.cancelAllStreams whenever hook a fires.
 */
class RxFragmentLifecycleCallbacks : c0_2.k_2() {
    override fun a(fm: c0_2, f: Fragment) {
        RxHelper.cancelAllStreams(f)
    }
}
