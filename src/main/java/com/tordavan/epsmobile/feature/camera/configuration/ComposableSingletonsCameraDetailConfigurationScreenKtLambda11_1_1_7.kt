/*
 * Zero-argument callback whose invoke returns Unit immediately, doing nothing at all.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_7 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
