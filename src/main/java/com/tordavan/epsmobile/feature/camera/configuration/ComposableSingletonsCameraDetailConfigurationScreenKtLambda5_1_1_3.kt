/*
 * Does-nothing onConfigureClick for the physical section that is not yet configured.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_3 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
