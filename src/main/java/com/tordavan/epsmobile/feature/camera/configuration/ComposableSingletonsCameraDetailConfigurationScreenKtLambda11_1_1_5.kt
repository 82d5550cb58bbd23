/*
 * Receives a Camera.Resolution and discards it, giving a fixed no-op callback wherever a
 * (Camera.Resolution) -> Unit handler is required.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import com.tordavan.epsmobile.core.model.camera.Camera
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_5 : Lambda<Unit>(1), (Camera.Resolution) -> Unit {

    override fun invoke(it: Camera.Resolution) = Unit
}
