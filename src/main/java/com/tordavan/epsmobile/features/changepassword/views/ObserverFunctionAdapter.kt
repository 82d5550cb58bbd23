/*
 * Wraps a Boolean-returning lambda as an AppBarConfiguration navigate-up listener. Equality and
 * hash code follow the wrapped function, so two adapters around the same lambda compare equal.
 */
package com.tordavan.epsmobile.features.changepassword.views

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp() = function()

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) function == other.functionDelegate else false

    override fun hashCode() = function.hashCode()
}
