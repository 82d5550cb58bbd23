package com.tordavan.epsmobile.feature.camera.configuration

import kotlin.jvm.internal.Lambda

// Empty callback passed to the composable.
internal object CameraMonitoringPositionScreenLambda5Inner4 : Lambda<Unit>(0), () -> Unit {
    /**
     * No-op; as an object, one shared instance serves every caller.
     */
    override fun invoke() {
    }
}
