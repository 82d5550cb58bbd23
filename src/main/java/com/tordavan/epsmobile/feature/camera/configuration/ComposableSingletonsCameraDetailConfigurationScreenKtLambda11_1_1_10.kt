/*
 * Takes any String argument and returns Unit without side effects, as an empty callback.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda11_1_1_10 : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(it: String) = Unit
}
