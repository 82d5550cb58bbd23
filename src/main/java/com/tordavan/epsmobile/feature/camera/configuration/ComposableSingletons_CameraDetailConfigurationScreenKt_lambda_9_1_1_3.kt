/*
 * A Boolean callback with an empty body, so calling it has no effect.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$3` : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) = Unit
}
