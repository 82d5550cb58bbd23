package com.tordavan.epsmobile.features.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
* An Observer that wraps a function. It compares equal to any other observer
* adapting the same function.
*/
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode both use the wrapped function, so another observer adapting the same
     * function matches this one, for example when removing it.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
