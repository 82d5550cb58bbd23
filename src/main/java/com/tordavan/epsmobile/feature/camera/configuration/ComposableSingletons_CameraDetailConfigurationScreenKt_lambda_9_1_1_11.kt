/*
 * Another String callback that discards its argument and does nothing.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$11` : Function1<String, Unit> {
    override operator fun invoke(it: String) = Unit
}
