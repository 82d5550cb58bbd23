/*
 * Ignores its Boolean argument entirely, so passing it as a toggle callback changes nothing.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_4 : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(it: Boolean) = Unit
}
