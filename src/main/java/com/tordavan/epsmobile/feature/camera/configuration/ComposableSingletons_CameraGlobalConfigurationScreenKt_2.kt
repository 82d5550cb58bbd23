/*
 * A composable body that, unless skipped, passes a vector built from a builder named
 * Outlined.Edit, the label edit and a padded modifier into IconKt.a. After the first build the
 * vector is stored in g_2.a, so later invocations reuse it instead of replaying the path steps.
 * Changing the path below therefore has no effect on a value that is already stored.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.graphics.s_2

import y.g_2

@Suppress("ktlint")
internal object `ComposableSingletons$CameraGlobalConfigurationScreenKt$2` : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // PaddingKt.e receives androidx.compose.ui.e_2.a_2.c and 8, and its result becomes the
            // modifier passed to IconKt.a.
            val modifier = PaddingKt.e(androidx.compose.ui.e_2.a_2.c, 8)
            // The edit icon vector is built on first use and cached afterwards
            var editIcon = g_2.a
            // A non-null g_2.a skips every step up to the assignment below, so the builder and
            // path run only while it is null.
            if (editIcon == null) {
                // The builder is given the name Outlined.Edit and four 24.0f sizes, with the
                // remaining values passed as they stand.
                val builder =
                    androidx.compose.ui.graphics.vector.d_2.a_2(
                        "Outlined.Edit",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        224,
                    )
                val fill = s0_2(s_2.b)
                val path = androidx.compose.ui.graphics.vector.e_2()
                path.i(14.06f, 9.02f)
                path.h(0.92f, 0.92f)
                path.g(5.92f, 19.0f)
                path.g(5.0f, 19.0f)
                path.m(-0.92f)
                path.h(9.06f, -9.06f)
                path.i(17.66f, 3.0f)
                path.d(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
                path.h(-1.83f, 1.83f)
                path.h(3.75f, 3.75f)
                path.h(1.83f, -1.83f)
                path.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                path.h(-2.34f, -2.34f)
                path.d(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
                path.b()
                path.i(14.06f, 6.19f)
                path.g(3.0f, 17.25f)
                path.g(3.0f, 21.0f)
                path.f(3.75f)
                path.g(17.81f, 9.94f)
                path.h(-3.75f, -3.75f)
                path.b()
                // This call combines the builder, the collected path.a and the fill from
                // s0_2(s_2.b) before builder.d() produces the final vector.
                androidx.compose.ui.graphics.vector.d_2.a_2.c(builder, path.a, fill)
                editIcon = builder.d()
                // Storing the result here is what lets later invocations skip the whole build
                // branch.
                g_2.a = editIcon
            }
            IconKt.a(
                editIcon,
                "edit",
                modifier,
                0L,
                composer,
                432,
                8,
            )
        }
    }
}
