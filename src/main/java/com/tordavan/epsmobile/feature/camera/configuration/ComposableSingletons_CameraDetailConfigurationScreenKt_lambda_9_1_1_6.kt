/*
 * A String callback that returns Unit without touching the passed text.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$6` : Function1<String, Unit> {
    override operator fun invoke(it: String) = Unit
}
