/*
 * A Boolean callback that ignores the value and returns Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$2` : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) = Unit
}
