/*
 * Empty onRemoveClick used by the non-physical section that is configured.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_8 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit
}
