/*
 * A LoadingObserver for the keyboard code list whose loading handling depends on the forced flag
 * and the fragment's current items.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.network.LoadingObserver

class KeyboardCodeListLoadCallback(
    private val forced: Boolean,
    private val fragment: KeyboardCodeListFragment,
    activity: androidx.fragment.app.FragmentActivity,
    callback: (List<KeyboardCode>) -> Unit
) : LoadingObserver<List<KeyboardCode>>(
    activity, callback
) {
    override fun onLoading() {
        // When the load is not forced and the fragment already holds items, the base onLoading is
        // skipped. A forced load, or one made while there are no items yet, still runs it.
        if (!forced && fragment.items.isNotEmpty()) {
            return
        }

        super.onLoading()
    }
}
