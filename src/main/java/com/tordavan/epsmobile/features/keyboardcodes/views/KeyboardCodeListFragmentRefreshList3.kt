/*
 * Wraps a refresh success callback. It turns off the fragment's pull-to-refresh spinner first,
 * then passes the received codes on to onSuccess unchanged.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode

private class KeyboardCodeListFragmentRefreshList3(
    private val fragment: KeyboardCodeListFragment,
    private val onSuccess: (List<KeyboardCode>) -> Unit
) : (List<KeyboardCode>) -> Unit {
    override fun invoke(codes: List<KeyboardCode>) {
        fragment.binding.refreshLayout.isRefreshing = false
        onSuccess.invoke(codes)
    }
}
