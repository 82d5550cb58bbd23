/*
 * Empty onRemoveClick handler for the non-physical section that is not configured.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_6 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
