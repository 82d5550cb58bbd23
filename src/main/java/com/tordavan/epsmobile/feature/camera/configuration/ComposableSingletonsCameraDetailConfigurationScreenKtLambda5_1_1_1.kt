/*
 * Empty click handler passed as onConfigureClick for the physical, configured section.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_1 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
