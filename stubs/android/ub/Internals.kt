// Stand-in for minified Crashlytics internals that activitybase.CallbackRouter names (not public under these names):
// the deferred native component and the holder that receives it once it is available.
package ub

import java.util.concurrent.atomic.AtomicReference

interface a_2

class b_2 {
    @JvmField val b = AtomicReference<a_2>()
}
