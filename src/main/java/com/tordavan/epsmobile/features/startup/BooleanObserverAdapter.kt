/*
 * Adapts a Kotlin lambda into a splash screen keep-on-screen condition, invoking the lambda anew
 * on every check.
 */
package com.tordavan.epsmobile.features.startup

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.FunctionAdapter

class BooleanObserverAdapter(private val predicate: () -> Boolean) :
    SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = predicate

    override fun shouldKeepOnScreen(): Boolean = predicate.invoke()

    /**
     * Two adapters are equal when their wrapped lambdas are equal, and hashCode matches by hashing
     * that same lambda.
     */
    override fun equals(other: Any?): Boolean =
        other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter &&
            predicate == other.getFunctionDelegate()

    override fun hashCode(): Int = predicate.hashCode()
}
