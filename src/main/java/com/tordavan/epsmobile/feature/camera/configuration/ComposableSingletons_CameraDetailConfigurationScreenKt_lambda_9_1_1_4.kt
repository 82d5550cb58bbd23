/*
 * Accepts a Boolean and returns Unit without reading the argument.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$4` : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) = Unit
}
