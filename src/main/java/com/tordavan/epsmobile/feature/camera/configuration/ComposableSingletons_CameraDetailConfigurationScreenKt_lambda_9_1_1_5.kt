/*
 * Takes a Camera.Resolution, ignores it, and the empty body returns Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import com.tordavan.epsmobile.core.model.camera.Camera

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$5` : Function1<Camera.Resolution, Unit> {
    override operator fun invoke(it: Camera.Resolution) {}
}
