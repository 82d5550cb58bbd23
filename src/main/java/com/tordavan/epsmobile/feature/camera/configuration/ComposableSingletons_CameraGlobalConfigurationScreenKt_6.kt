/*
 * Ignores its WsError, retry function, Composer and int, and returns Unit; retry is never called
 * through this object.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.Composer

import com.tordavan.epsmobile.core.model.WsError

@Suppress("ktlint")
internal object `ComposableSingletons$CameraGlobalConfigurationScreenKt$6` : Function4<WsError, Function0<Unit>, Composer, Int, Unit> {
    override operator fun invoke(
        wsError: WsError,
        retry: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = Unit
}
