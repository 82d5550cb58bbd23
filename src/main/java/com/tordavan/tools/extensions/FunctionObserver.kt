/*
 * Adapts a lambda to a lifecycle Observer whose equality and hash code follow the wrapped lambda,
 * so any FunctionAdapter Observer over the same lambda matches it.
 */
package com.tordavan.tools.extensions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
