/*
 * Holds four shared values as static fields of one object, each built once from its numeric key
 * and the matching numbered singleton INSTANCE, so callers reuse them instead of rebuilding them.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$CameraMonitoringPositionScreenKt` {
    @JvmField
    val lambda1: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(-1380906504, `ComposableSingletons$CameraMonitoringPositionScreenKt$1`.INSTANCE, false)

    @JvmField
    val lambda2: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(399862389, `ComposableSingletons$CameraMonitoringPositionScreenKt$2`.INSTANCE, false)

    @JvmField
    val lambda3: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(-870532862, `ComposableSingletons$CameraMonitoringPositionScreenKt$3`.INSTANCE, false)

    @JvmField
    val lambda4: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(-2027543879, `ComposableSingletons$CameraMonitoringPositionScreenKt$4`.INSTANCE, false)

    /**
     * Runs after all four fields are set, because Kotlin initializes an object's properties and
     * init blocks in source order.
     */
    init {
        // The fifth composable lambda is created but not kept.
        androidx.compose.runtime.internal.a_2.c(1738943083, `ComposableSingletons$CameraMonitoringPositionScreenKt$5`.INSTANCE, false)
    }
}
