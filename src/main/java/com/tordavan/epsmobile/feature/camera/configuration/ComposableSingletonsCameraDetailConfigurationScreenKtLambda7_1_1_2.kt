/*
 * Another stateless () -> Unit singleton; invoking it never changes any state.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda7_1_1_2 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
