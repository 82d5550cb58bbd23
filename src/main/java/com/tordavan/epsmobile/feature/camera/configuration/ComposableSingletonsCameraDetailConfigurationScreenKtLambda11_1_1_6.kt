/*
 * One-argument String callback that performs no work and only returns Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_6 : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(it: String) = Unit
}
