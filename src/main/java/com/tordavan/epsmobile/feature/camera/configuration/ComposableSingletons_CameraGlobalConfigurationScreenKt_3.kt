/*
 * Takes a WsError, a retry function, a Composer and an int, ignores them all, and never calls
 * retry.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.Composer

import com.tordavan.epsmobile.core.model.WsError

@Suppress("ktlint")
internal object `ComposableSingletons$CameraGlobalConfigurationScreenKt$3` : Function4<WsError, Function0<Unit>, Composer, Int, Unit> {
    override operator fun invoke(
        error: WsError,
        retry: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = Unit
}
