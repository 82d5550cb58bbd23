/*
 * Does-nothing onConfigureClick handler passed to the non-physical, configured network section.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_7 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
