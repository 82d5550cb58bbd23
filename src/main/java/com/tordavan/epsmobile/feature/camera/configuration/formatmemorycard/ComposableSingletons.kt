/*
 * Builds a fixed set of composable lambdas once, when the nested object is first initialized, and
 * keeps them in static fields so every caller shares the same instances. Three of them render
 * button labels by passing a string from StringResources to TextKt.b. The others call
 * FormatSdCardContent, FormatSdCardInProgressContent, FormatSdCardSuccessContent or
 * TryAgainBottomSheet with fixed arguments and empty callbacks. Init blocks placed between the
 * properties wrap four of these lambdas in SurfaceKt.a. Every lambda first tests its changed mask
 * together with composer.r() and builds its content only in the else branch.
 */
package com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard

import androidx.compose.foundation.layout.e0_2
import androidx.compose.material.Colors
import androidx.compose.material.ColorsKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.tordavan.epsmobile.core.ui.component.TryAgainBottomSheet
import com.tordavan.protection24.R
import resources.StringResources

/**
 * Holds no fields of its own; everything lives in the nested object, whose initializers run on
 * first access to any of its fields.
 */
object ComposableSingletons {

    // Cached composable lambdas used by the format memory card screen.
    object FormatMemoryCardScreenKt {
        @JvmField
        val finishButtonContent: ComposableLambdaImpl =
            androidx.compose.runtime.internal.a_2.c(
                -85517927,
                { scope: e0_2, composer: Composer, changed: Int ->
                    if ((changed and 0x51) == 16 && composer.r()) {
                        // Reached only when both tests hold. With changed = 16, 16 and 0x51 gives
                        // 16, so the outcome rests on composer.r(). With changed = 17 the mask
                        // gives 17 and the else branch runs.
                        composer.u()
                    } else {
                        ComposerKt.a
                        // The label comes from R.string.ihm_global_terminer, resolved with the
                        // current composer. Every other argument is zero, null or false, and the
                        // last one is 131070, the same value the format button passes below.
                        TextKt.b(
                            StringResources.stringResource(R.string.ihm_global_terminer, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0,
                            0,
                            131070,
                        )
                    }
                },
                false
            )

        @JvmField
        val formatSdButtonContent: ComposableLambdaImpl =
            androidx.compose.runtime.internal.a_2.c(
                1137850998,
                { scope: e0_2, composer: Composer, changed: Int ->
                    if ((changed and 0x51) == 16 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        // Same call shape as finishButtonContent, with only the resource changed
                        // to R.string.ihm_format_sd. Keep the two argument lists in step when
                        // editing either.
                        TextKt.b(
                            StringResources.stringResource(R.string.ihm_format_sd, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0,
                            0,
                            131070,
                        )
                    }
                },
                false
            )

        @JvmField
        val cancelButtonContent: ComposableLambdaImpl =
            androidx.compose.runtime.internal.a_2.c(
                1608049282,
                { scope: e0_2, composer: Composer, changed: Int ->
                    if ((changed and 0x51) == 16 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        // Differs from the other two labels in two places. The third argument is
                        // the value of g() on the Colors read with composer.H(ColorsKt.a) instead
                        // of 0L. The last argument is 131066 rather than 131070, which is 4 less.
                        TextKt.b(
                            StringResources.stringResource(R.string.cancel, composer),
                            null,
                            (composer.H(ColorsKt.a) as Colors).g(),
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0,
                            0,
                            131066,
                        )
                    }
                },
                false
            )

        @JvmField
        val formatCardDialogContent: ComposableLambdaImpl =
            androidx.compose.runtime.internal.a_2.c(
                1859088589,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        // The lambdas from here on take no scope parameter and test changed
                        // against 0xb instead of 0x51. With changed = 2 the mask gives 2 and leads
                        // here if composer.r() holds, while changed = 3 gives 3 and goes to the
                        // else branch.
                        composer.u()
                    } else {
                        ComposerKt.a
                        // Both callbacks are empty lambdas, so anything FormatSdCardContent
                        // triggers through them has no effect from this instance; 54 is passed as
                        // its changed value.
                        FormatSdCardContent(
                            {},
                            {},
                            composer,
                            54
                        )
                    }
                },
                false
            )

        // Surface wrapper around formatCardDialogContent; created but not kept.
        init {
            androidx.compose.runtime.internal.a_2.c(
                -644717175,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        // The lambda reads formatCardDialogContent only when it runs, and that
                        // field is already assigned because object initializers execute top to
                        // bottom. The 1572864 and 63 arguments are identical in all four wrappers.
                        SurfaceKt.a(null, null, 0L, 0L, null, 0.0F, formatCardDialogContent, composer, 1572864, 63)
                    }
                },
                false
            )
        }

        /**
         * Despite its name, this lambda is not empty: it renders FormatSdCardInProgressContent
         * with the fixed first argument 25 and changed value 6.
         */
        @JvmField
        val surfaceEmptyContent: ComposableLambdaImpl =
            androidx.compose.runtime.internal.a_2.c(
                415614879,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        FormatSdCardInProgressContent(25, composer, 6)
                    }
                },
                false
            )

        /**
         * Same wrapping pattern as above, here around surfaceEmptyContent; only the content field
         * differs between the wrappers.
         */
        init {
            androidx.compose.runtime.internal.a_2.c(
                -883228325,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        SurfaceKt.a(null, null, 0L, 0L, null, 0.0F, surfaceEmptyContent, composer, 1572864, 63)
                    }
                },
                false
            )
        }

        @JvmField
        val formatDialogContent: ComposableLambdaImpl =
            androidx.compose.runtime.internal.a_2.c(
                -1080403894,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        // The single callback is an empty lambda, so nothing happens from this
                        // instance when FormatSdCardSuccessContent invokes it.
                        FormatSdCardSuccessContent({}, composer, 6)
                    }
                },
                false
            )

        /**
         * Wraps formatDialogContent the same way. That field is declared just above, so it is
         * assigned before this block runs.
         */
        init {
            androidx.compose.runtime.internal.a_2.c(
                -21374962,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        SurfaceKt.a(null, null, 0L, 0L, null, 0.0F, formatDialogContent, composer, 1572864, 63)
                    }
                },
                false
            )
        }

        @JvmField
        val tryAgainSheetContent =
            androidx.compose.runtime.internal.a_2.c(
                1662274794,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        // Unlike the button labels, the message here is a literal string passed
                        // straight to TryAgainBottomSheet rather than looked up through
                        // StringResources, and both callbacks are empty lambdas.
                        TryAgainBottomSheet(
                            "Echec de la tentative de formatage de votre carte mémoire",
                            {},
                            {},
                            composer,
                            438
                        )
                    }
                }, false
            )

        /**
         * This is the last wrapper. Its inner lambda refers to tryAgainSheetContent, whose type is
         * inferred from a_2.c rather than declared as ComposableLambdaImpl like the other fields.
         */
        init {
            androidx.compose.runtime.internal.a_2.c(
                2112079014,
                { composer: Composer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.r()) {
                        composer.u()
                    } else {
                        ComposerKt.a
                        SurfaceKt.a(null, null, 0L, 0L, null, 0.0F, tryAgainSheetContent, composer, 1572864, 63)
                    }
                },
                false
            )
        }
    }

}
