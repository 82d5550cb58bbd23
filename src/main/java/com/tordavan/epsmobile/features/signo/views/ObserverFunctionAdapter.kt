/*
 * Wraps a Kotlin function as a lifecycle Observer; equality and hashing go through the wrapped
 * function, so two adapters around the same function count as one observer.
 */
package com.tordavan.epsmobile.features.signo.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<A>(private val function: (A) -> Unit): Observer<A>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: A) {
        function(value)
    }

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
