/*
 * Wraps a Kotlin function as a LiveData Observer and hands it each changed value. Through
 * getFunctionDelegate it exposes that function, so equality and hash code depend on the wrapped
 * function and not on the adapter instance.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value as Any?)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // A match is not limited to ObserverAdapter; any Observer that is also a FunctionAdapter
        // matches if its delegate equals this function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
