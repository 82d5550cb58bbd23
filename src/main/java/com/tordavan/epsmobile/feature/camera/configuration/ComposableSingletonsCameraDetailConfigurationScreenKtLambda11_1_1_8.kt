/*
 * Shared empty () -> Unit action; calling it has no effect whatsoever.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_8 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
