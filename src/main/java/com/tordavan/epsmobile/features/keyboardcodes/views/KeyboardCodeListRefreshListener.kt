/*
 * Turns a swipe-to-refresh gesture into a non-forced list refresh on the owning fragment.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class KeyboardCodeListRefreshListener(val fragment: KeyboardCodeListFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.refreshList(forced = false)
    }
}
