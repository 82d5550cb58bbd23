/*
 * Holds one shared ComposableLambdaImpl whose body, unless skipped, passes x.b_2.a() and the
 * result of m0.c_2.e0 for R.string.back into IconKt.a.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.tordavan.protection24.R

@Suppress("ktlint")
object `ComposableSingletons$CameraGlobalConfigurationRootNavKt` {
    @JvmField
    val `lambda-1`: ComposableLambdaImpl =
        androidx.compose.runtime.internal.a_2.c(
            -1744163460,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    // This branch is reached when changed masked with 0xb equals 2 and the
                    // composer is skipping. For example, changed = 2 gives 2 and can skip, while
                    // changed = 3 gives 3, so the else branch runs.
                    composer.skipToGroupEnd()
                } else {
                    IconKt.a(
                        x.b_2.a(),
                        m0.c_2.e0(R.string.back, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                }
            },
            false,
        )
}
