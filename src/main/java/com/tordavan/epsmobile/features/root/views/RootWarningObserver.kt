/*
 * Adapts a lambda into a LiveData Observer. Through FunctionAdapter, equals and hashCode compare
 * the wrapped lambda, so two wrappers around the same function instance are treated as equal.
 */
package com.tordavan.epsmobile.features.root.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class RootWarningObserver(
    private val function: (RootWarningViewModel.Action?) -> Unit
) : Observer<RootWarningViewModel.Action?>, FunctionAdapter {

    override fun onChanged(value: RootWarningViewModel.Action?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
