package app.descriptors

import app.classid.c_2

object PlatformDependentNames {
    /**
     * Exposes the getter as a static method for Java callers.
     */
    @get:JvmStatic
    val FQ_NAME = c_2("kotlin.internal.PlatformDependent")
}
