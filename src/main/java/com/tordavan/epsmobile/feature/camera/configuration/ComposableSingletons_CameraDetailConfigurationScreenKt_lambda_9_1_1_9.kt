/*
 * Takes text and a checked flag together, ignores both and returns Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

private object `ComposableSingletons$CameraDetailConfigurationScreenKt$lambda_9$1$1$9` : Function2<String, Boolean, Unit> {
    override operator fun invoke(
        text: String,
        checked: Boolean,
    ) = Unit
}
