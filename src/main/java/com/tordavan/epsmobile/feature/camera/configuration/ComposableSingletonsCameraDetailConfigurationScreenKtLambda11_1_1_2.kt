/*
 * Accepts a Boolean and ignores it, acting as an empty (Boolean) -> Unit callback.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_2 : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(it: Boolean) = Unit
}
