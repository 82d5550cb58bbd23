/*
 * A zero-argument function object; invoking it has no side effects.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$8` : Function0<Unit> {
    override operator fun invoke() = Unit
}
