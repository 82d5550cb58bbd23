/*
 * Passes a result back to the fragment below on the navigation back stack through each entry's
 * SavedStateHandle.
 */
package com.tordavan.epsmobile.features.common.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

inline fun <reified T> Fragment.getBackStackData(key: String, crossinline callback: (T) -> Unit) {
    val navBackStackEntry = findNavController().currentBackStackEntry

    val observer = Observer<T> {
        callback(it)
        // Removing the key after the callback stops the same value from being delivered again on a
        // later subscription. It is removed from whichever entry is current at that moment.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<T>(key)
    }

    navBackStackEntry?.savedStateHandle?.getLiveData<T>(key)?.observe(viewLifecycleOwner, observer)
}

fun Fragment.setBackStackData(key: String, value: Any?) {
    // The value is set before popBackStack because afterwards previousBackStackEntry no longer
    // points at the receiving fragment.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    findNavController().popBackStack()
}
