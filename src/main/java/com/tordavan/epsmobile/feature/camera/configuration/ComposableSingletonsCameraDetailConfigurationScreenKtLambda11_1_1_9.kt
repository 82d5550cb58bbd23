/*
 * Two-argument callback taking a String and a Boolean, ignoring both and returning Unit.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_9 : Lambda<Unit>(2), (String, Boolean) -> Unit {

    override fun invoke(text: String, flag: Boolean) = Unit
}
