package com.tordavan.epsmobile.features.signo.views.securityalert

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val kind: Int, val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Implement the Observer.onChanged(T) method
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // Implement the equals() method to compare two observers based on their functions
    override fun equals(obj: Any?): Boolean {
        // Two observers wrapping the same function are equal, whatever their kind.
        return obj is androidx.lifecycle.Observer<*>
                && obj is FunctionAdapter &&
                function == obj.getFunctionDelegate()
    }

    /**
     * Hashes the function alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
