/*
 * Holds the fully qualified name of kotlin.internal.PlatformDependent; @JvmStatic exposes its
 * getter statically to Java.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

object PlatformDependentNames {
    @get:JvmStatic
    val FQ_NAME = FqName("kotlin.internal.PlatformDependent")
}
