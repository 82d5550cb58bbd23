/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$7` : Function0<Unit> {
    override operator fun invoke() = Unit
}
