package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tordavan.tools.rx.RxHelper

/**
 * Hands each fragment to RxHelper.cancelAllStreams when it is destroyed.
 */
class RxFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        RxHelper.cancelAllStreams(f)
    }
}
