/*
 * Zero-argument action whose invoke simply returns Unit, for use as an inert click handler.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda7_1_1_1 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
