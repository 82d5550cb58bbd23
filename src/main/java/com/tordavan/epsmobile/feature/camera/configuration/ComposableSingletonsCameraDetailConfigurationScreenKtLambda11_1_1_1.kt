/*
 * Accepts a String and ignores it, giving a reusable do-nothing (String) -> Unit callback.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_1 : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(it: String) = Unit
}
