package com.tordavan.tools.extensions

import android.view.View
import androidx.fragment.app.Fragment
import r3.a_2

/**
 * The factory builds the binding from a View; the delegate is tied to this fragment.
 */
fun <T : a_2> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
