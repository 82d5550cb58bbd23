/*
 * Shared do-nothing Boolean handler; whether true or false, the call just returns Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_3 : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(it: Boolean) = Unit
}
