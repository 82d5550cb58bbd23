/*
 * Hands back the fragment it was built with, for use as a producer of the view-model owner.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.fragment.app.Fragment

private class KeyboardCodeListFragmentOwnerProducer(
    val `$ownerProducer`: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return `$ownerProducer`
    }
}
