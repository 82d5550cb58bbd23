package app.callbacks

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.internal.d_2
import kotlinx.coroutines.m0_2

object CoroutineScopes {
    /**
     * Process-wide scope. Being a var, any caller may reassign it.
     */
    var applicationScope: d_2 = a0_2.a(g_2.i() + m0_2.b)
}
