package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

/**
 * Wraps a shared content singleton in a Surface. As a stateless object, one instance serves every
 * call.
 */
internal object CameraDetailLambda11 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Surface(content = ComposableSingletons.content6)
        }
    }
}
