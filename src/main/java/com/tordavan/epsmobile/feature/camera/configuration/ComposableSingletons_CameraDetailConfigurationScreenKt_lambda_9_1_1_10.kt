/*
 * A String callback that ignores its argument and returns Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$10` : Function1<String, Unit> {
    override operator fun invoke(it: String) = Unit
}
