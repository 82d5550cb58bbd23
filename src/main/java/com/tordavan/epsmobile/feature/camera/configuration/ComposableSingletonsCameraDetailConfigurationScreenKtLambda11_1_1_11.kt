/*
 * Provides a single shared no-op handler for a String parameter; the value is dropped.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_11 : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(it: String) = Unit
}
