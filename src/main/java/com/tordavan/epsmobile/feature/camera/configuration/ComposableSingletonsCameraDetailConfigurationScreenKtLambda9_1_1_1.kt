/*
 * Consumes a String argument without using it, serving as an inert text callback.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda9_1_1_1 : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(it: String) = Unit
}
