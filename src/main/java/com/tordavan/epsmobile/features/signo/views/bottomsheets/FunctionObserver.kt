/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped lambda, so two
 * wrappers of one callback compare equal.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val callback:(T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = callback.invoke(value)
    override fun equals(other: Any?): Boolean {
        val isFunctionObserver = other is Observer<*> && other is FunctionAdapter
        // Any Observer that is also a FunctionAdapter matches when its delegate equals this
        // callback.
        return isFunctionObserver && callback == (other as FunctionAdapter).getFunctionDelegate()
    }
    override fun hashCode() = callback.hashCode()
    override fun getFunctionDelegate(): Function<*> = callback
}
