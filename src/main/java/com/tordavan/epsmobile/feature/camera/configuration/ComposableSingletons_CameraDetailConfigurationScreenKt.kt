/*
 * Creates, once, when the object is first used, a group of ComposableLambdaImpl values that
 * callers share through static fields. Each value comes from
 * androidx.compose.runtime.internal.a_2.c, given a fixed integer key, the singleton body object c
 * of a numbered companion class, and false. Five fields are set in their own initializers and
 * three are assigned inside init. Readers therefore rely on the object's initialization finishing
 * before any field is read, which the language ensures for object members.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.internal.ComposableLambdaImpl

@Suppress("ktlint")
object `ComposableSingletons$CameraDetailConfigurationScreenKt` {
    /**
     * JvmField exposes each value as a plain static field, so every caller reads the same instance
     * without a getter call.
     */
    @JvmField
    val `lambda-1`: ComposableLambdaImpl =
        androidx.compose.runtime.internal.a_2.c(
            1359482840,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$1`.c,
            false,
        )

    @JvmField
    val `lambda-5`: ComposableLambdaImpl =
        androidx.compose.runtime.internal.a_2.c(
            -135522737,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$5`.c,
            false,
        )

    @JvmField
    val `lambda-6`: ComposableLambdaImpl =
        androidx.compose.runtime.internal.a_2.c(
            -476732429,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$6`.c,
            false,
        )

    @JvmField
    val `lambda-7`: ComposableLambdaImpl =
        androidx.compose.runtime.internal.a_2.c(
            62636036,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$7`.c,
            false,
        )

    @JvmField
    val `lambda-8`: ComposableLambdaImpl =
        androidx.compose.runtime.internal.a_2.c(
            -932078509,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$8`.c,
            false,
        )

    /**
     * This field has no initializer, so it must be assigned exactly once in init below; leaving it
     * unassigned there would not compile.
     */
    @JvmField
    val `lambda-10`: ComposableLambdaImpl

    @JvmField
    val `lambda-12`: ComposableLambdaImpl

    @JvmField
    val `lambda-3`: ComposableLambdaImpl

    /**
     * The calls run in written order during object initialization, and both the key and the body
     * class differ for every call.
     */
    init {
        androidx.compose.runtime.internal.a_2.c(
            -844217577,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$9`.c,
            false,
        )
        `lambda-10` =
            androidx.compose.runtime.internal.a_2.c(
                -519894272,
                `ComposableSingletons$CameraDetailConfigurationScreenKt$10`.c,
                false,
            )
        androidx.compose.runtime.internal.a_2.c(
            -432033340,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$11`.c,
            false,
        )
        `lambda-12` =
            androidx.compose.runtime.internal.a_2.c(
                100587666,
                `ComposableSingletons$CameraDetailConfigurationScreenKt$12`.c,
                false,
            )
        androidx.compose.runtime.internal.a_2.c(
            764695638,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$2`.c,
            false,
        )
        `lambda-3` =
            androidx.compose.runtime.internal.a_2.c(
                703801800,
                `ComposableSingletons$CameraDetailConfigurationScreenKt$3`.c,
                false,
            )
        androidx.compose.runtime.internal.a_2.c(
            1367909772,
            `ComposableSingletons$CameraDetailConfigurationScreenKt$4`.c,
            false,
        )
    }
}
