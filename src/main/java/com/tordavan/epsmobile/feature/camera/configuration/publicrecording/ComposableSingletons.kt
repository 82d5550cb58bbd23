/*
 * Builds and holds, as fields of two nested objects, ComposableLambdaImpl values that draw fixed
 * content. That content is resource-backed text labels, three vector icons built on first use and
 * kept in static fields, and calls to editDeclarationScreen and declarationSuccessScreen with
 * fixed arguments. Every lambda has the same shape: it tests bits of its changed argument and
 * composer.r(), then either draws or calls composer.u(). Members of each nested object are set in
 * source order, and two vals are assigned inside an init block, so a field can only be read by
 * code placed after its assignment.
 */
package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import androidx.compose.foundation.layout.e0_2
import androidx.compose.material.Colors
import androidx.compose.material.ColorsKt
import androidx.compose.material.ContentColorKt
import androidx.compose.material.IconKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.protection24.R
import theme.contentAlpha
import y.i_2

/**
 * Apart from the checked flag passed to SelectionIcon, everything drawn here is fixed once its
 * nested object has initialized.
 */
object ComposableSingletons {
    // region CameraPublicRecordingDeclarationScreen

    object CameraPublicRecordingDeclarationScreenKt {
        /**
         * DateTitle draws R.string.ihm_autorisation_pro_date_title. When changed = 3, changed and
         * 0xb gives 3, which is not 2, so the text is drawn without consulting composer.r(). When
         * changed = 2, the masked value is 2, and composer.r() decides between Text and
         * composer.u().
         */
        val DateTitle: ComposableLambdaImpl =
            a_2.c(
                1466259142,
                { composer: Composer, changed: Int ->
                    if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                        // Only the string and the composer carry real values here; every other
                        // slot is null, 0, 0L or false, and the last argument 0x0001fffe has bits
                        // 1 through 16 set and bit 0 clear. stringResource resolves the text with
                        // the current composer.
                        TextKt.Text(
                            stringResource(R.string.ihm_autorisation_pro_date_title, composer),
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
                            0x0001fffe,
                        )
                    } else {
                        // Reached only when the masked bits equal 2 and composer.r() returns true;
                        // no Text call is made on that pass.
                        composer.u()
                    }
                },
                false,
            )

        /**
         * This val has no initializer; the first init block below assigns it, so no initializer
         * that runs before that block can reference it.
         */
        val EventIcon: ComposableLambdaImpl

        /**
         * CancelButtonLabel takes an e0_2 scope ahead of the composer, so it has three parameters,
         * unlike DateTitle. Its guard masks changed with 0x51 and compares the result with 0x10.
         * For example, changed = 0x10 gives 0x10 and defers to composer.r(), while changed = 0x11
         * gives 0x11 and draws at once.
         */
        val CancelButtonLabel: ComposableLambdaImpl =
            a_2.c(
                1568288541,
                { scope: e0_2, composer: Composer, changed: Int ->
                    if (changed and 0x00000051 != 0x00000010 || !composer.r()) {
                        // The same all-default Text call as DateTitle, reading R.string.cancel
                        // instead.
                        TextKt.Text(
                            stringResource(R.string.cancel, composer),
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
                            0x0001fffe,
                        )
                    } else {
                        // Taken only when the masked bits equal 0x10 and composer.r() is true.
                        composer.u()
                    }
                },
                false,
            )

        /**
         * Like EventIcon, this val is assigned in the first init block, right after EventIcon.
         */
        val NextButtonLabel: ComposableLambdaImpl

        /**
         * SelectionIcon draws one of two vector icons on a 24-unit viewport, chosen by checked,
         * with a different tint in each branch. The changed value is first completed for the
         * checked parameter, and the combined bits then gate drawing.
         */
        val SelectionIcon: ComposableLambdaImpl =
            a_2.c(
                -1558895613,
                { checked: Boolean, composer: Composer, changed: Int ->
                    var changed = changed
                    // The bits under mask 0xe belong to checked. When the caller left them all
                    // zero, they are filled from composer.c(checked) before the guard below runs.
                    if (changed and 0x0000000e == 0) {
                        // Worked case: with changed = 0x10 and composer.c(checked) false, changed
                        // becomes 0x10 or 0x2 = 0x12. If composer.c returns true, it becomes 0x14
                        // instead.
                        changed = changed or (if (composer.c(checked)) 0x00000004 else 0x00000002)
                    }
                    // Continuing the case above, 0x12 and 0x5b is 0x12, so drawing depends on
                    // composer.r(). With 0x14, the masked value is 0x10, which differs from 0x12,
                    // so the icon is drawn without asking composer.r().
                    if (changed and 0x0000005b != 0x00000012 || !composer.r()) {
                        // Each branch opens with composer.e under its own key (-1583966504 or
                        // -1583966278) and ends with composer.E(); keep both halves of each pair
                        // when editing a branch.
                        if (checked) {
                            composer.e(-1583966504)
                            // When checked is true, the "Filled.CheckCircle" vector is shown,
                            // tinted with the i() result of the Colors object read from
                            // composer.H(ColorsKt.a).
                            IconKt.Icon(
                                // Built once, then cached
                                x.d_2.a ?: run {
                                    // Runs only while x.d_2.a is null, which is the case on the
                                    // first checked draw; once the assignment below stores the
                                    // result, later draws skip this block.
                                    val builder =
                                        ImageVector.Builder(
                                            "Filled.CheckCircle",
                                            24F,
                                            24F,
                                            24F,
                                            24F,
                                            0L,
                                            0,
                                            false,
                                            0x000000e0,
                                        )
                                    // One SolidColor fill is shared by every group of path calls
                                    // in this icon.
                                    val fill = SolidColor(Color.b)
                                    // The calls fall into two groups, each ending with path.b(),
                                    // and all coordinates stay within the 0 to 24 viewport given
                                    // to the builder.
                                    val path = PathBuilder()
                                    path.i(12F, 2F)
                                    path.c(6.48F, 2F, 2F, 6.48F, 2F, 12F)
                                    path.k(4.48F, 10F, 10F, 10F)
                                    path.k(10F, -4.48F, 10F, -10F)
                                    path.j(17.52F, 2F, 12F, 2F)
                                    path.b()
                                    path.i(10F, 17F)
                                    path.h(-5F, -5F)
                                    path.h(1.41F, -1.41F)
                                    path.g(10F, 14.17F)
                                    path.h(7.59F, -7.59F)
                                    path.g(19F, 8F)
                                    path.h(-9F, 9F)
                                    path.b()
                                    // Adds the collected path.a list with the fill to the builder,
                                    // so the path is already held by the builder when builder.d()
                                    // returns the icon below.
                                    ImageVector.Builder.c(builder, path.a, fill)
                                    val icon = builder.d()
                                    // Storing the icon here is what lets the null check above
                                    // return it directly on later draws.
                                    x.d_2.a = icon
                                    icon
                                },
                                null,
                                null,
                                (composer.H(ColorsKt.a) as Colors).i(),
                                composer,
                                0x00000030,
                                0x00000004,
                            )
                            // Pairs with composer.e(-1583966504) at the top of this branch.
                            composer.E()
                        } else {
                            // The checked = false branch, keyed -1583966278, draws
                            // "Outlined.Circle" instead.
                            composer.e(-1583966278)
                            // The tint is the a field of the Color read through
                            // composer.H(ContentColorKt.a), not a Colors entry as in the checked
                            // branch.
                            IconKt.Icon(
                                // Built once, then cached
                                y.b_2.a ?: run {
                                    // Built on the first unchecked draw while y.b_2.a is null,
                                    // then stored back into y.b_2.a. This cache is separate from
                                    // the one for the checked icon.
                                    val builder =
                                        ImageVector.Builder(
                                            "Outlined.Circle",
                                            24F,
                                            24F,
                                            24F,
                                            24F,
                                            0L,
                                            0,
                                            false,
                                            0x000000e0,
                                        )
                                    val fill = SolidColor(Color.b)
                                    val path = PathBuilder()
                                    path.i(12F, 2F)
                                    path.c(6.47F, 2F, 2F, 6.47F, 2F, 12F)
                                    path.d(0F, 5.53F, 4.47F, 10F, 10F, 10F)
                                    path.k(10F, -4.47F, 10F, -10F)
                                    path.c(22F, 6.47F, 17.53F, 2F, 12F, 2F)
                                    path.b()
                                    path.i(12F, 20F)
                                    path.d(-4.42F, 0F, -8F, -3.58F, -8F, -8F)
                                    path.d(0F, -4.42F, 3.58F, -8F, 8F, -8F)
                                    path.k(8F, 3.58F, 8F, 8F)
                                    path.c(20F, 16.42F, 16.42F, 20F, 12F, 20F)
                                    path.b()
                                    ImageVector.Builder.c(builder, path.a, fill)
                                    val icon = builder.d()
                                    y.b_2.a = icon
                                    icon
                                },
                                null,
                                null,
                                (composer.H(ContentColorKt.a) as Color).a,
                                composer,
                                0x00000030,
                                0x00000004,
                            )
                            // Pairs with composer.e(-1583966278).
                            composer.E()
                        }
                    } else {
                        // Reached only when the masked value equals 0x12 and composer.r() is true.
                        composer.u()
                    }
                },
                false,
            )

        /**
         * Object members initialize in source order, so this block runs after the three property
         * initializers above and before GrantedPreview. It must assign both EventIcon and
         * NextButtonLabel, because they are vals with no initializer.
         */
        init {
            // EventIcon's lambda has no scope or extra parameter, so it uses the same 0xb/2 guard
            // as DateTitle.
            val composableLambdaInstance =
                a_2.c(
                    -906316830,
                    { composer: Composer, changed: Int ->
                        if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                            // The tint passes a Colors entry, read from composer.H(ColorsKt.a),
                            // together with contentAlpha(composer, 0) to Color.b, so it follows
                            // the theme rather than a constant.
                            IconKt.Icon(
                                // Built once, then cached
                                i_2.a ?: run {
                                    // "Outlined.Event" is built only while i_2.a is null, then
                                    // stored in i_2.a for later draws, the same pattern as the two
                                    // selection icons.
                                    val builder =
                                        ImageVector.Builder(
                                            "Outlined.Event",
                                            24F,
                                            24F,
                                            24F,
                                            24F,
                                            0L,
                                            0,
                                            false,
                                            0x000000e0,
                                        )
                                    val fill = SolidColor(Color.b)
                                    // Five groups of path calls, each ending with path.b(), are
                                    // collected in this one PathBuilder and added under the single
                                    // fill.
                                    val path = PathBuilder()
                                    path.i(19F, 4F)
                                    path.f(-1F)
                                    path.g(18F, 2F)
                                    path.f(-2F)
                                    path.m(2F)
                                    path.g(8F, 4F)
                                    path.g(8F, 2F)
                                    path.g(6F, 2F)
                                    path.m(2F)
                                    path.g(5F, 4F)
                                    path.d(-1.11F, 0F, -1.99F, 0.9F, -1.99F, 2F)
                                    path.g(3F, 20F)
                                    path.d(0F, 1.1F, 0.89F, 2F, 2F, 2F)
                                    path.f(14F)
                                    path.d(1.1F, 0F, 2F, -0.9F, 2F, -2F)
                                    path.g(21F, 6F)
                                    path.d(0F, -1.1F, -0.9F, -2F, -2F, -2F)
                                    path.b()
                                    path.i(19F, 20F)
                                    path.g(5F, 20F)
                                    path.g(5F, 10F)
                                    path.f(14F)
                                    path.m(10F)
                                    path.b()
                                    path.i(19F, 8F)
                                    path.g(5F, 8F)
                                    path.g(5F, 6F)
                                    path.f(14F)
                                    path.m(2F)
                                    path.b()
                                    path.i(12F, 13F)
                                    path.f(5F)
                                    path.m(5F)
                                    path.f(-5F)
                                    path.b()
                                    ImageVector.Builder.c(builder, path.a, fill)
                                    val icon = builder.d()
                                    i_2.a = icon
                                    icon
                                },
                                null,
                                null,
                                Color.b(
                                    (composer.H(ColorsKt.a) as Colors).f(),
                                    contentAlpha(composer, 0),
                                ),
                                composer,
                                0x00000030,
                                0x00000004,
                            )
                        } else {
                            composer.u()
                        }
                    },
                    false,
                )
            // Assigned before NextButtonLabel; neither value reads the other.
            EventIcon = composableLambdaInstance
            // NextButtonLabel has the same three-parameter shape and 0x51/0x10 guard as
            // CancelButtonLabel, and reads R.string.next.
            val composableLambdaInstance2 =
                a_2.c(
                    -455251031,
                    { scope: e0_2, composer: Composer, changed: Int ->
                        if (changed and 0x00000051 != 0x00000010 || !composer.r()) {
                            TextKt.Text(
                                stringResource(R.string.next, composer),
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
                                0x0001fffe,
                            )
                        } else {
                            composer.u()
                        }
                    },
                    false,
                )
            // From here on both uninitialized vals are set, so later initializers in this object
            // can read them.
            NextButtonLabel = composableLambdaInstance2
        }

        /**
         * GrantedPreview renders editDeclarationScreen with fixed inputs: a Requested
         * authorization, a Granted one built from a fixed Long, true, and three callbacks.
         */
        val GrantedPreview: ComposableLambdaImpl =
            a_2.c(
                -6639947,
                { composer: Composer, changed: Int ->
                    if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                        // The three callbacks are empty lambdas, so any action triggered inside
                        // the screen has no effect here.
                        com.tordavan.epsmobile.feature.camera.configuration.publicrecording
                            .editDeclarationScreen(
                                PublicRecordingAuthorization.Requested(),
                                PublicRecordingAuthorization.Granted(1697932800000L),
                                true,
                                {},
                                {},
                                {},
                                composer,
                                0x00036DC8,
                            )
                    } else {
                        composer.u()
                    }
                },
                false,
            )

        /**
         * Must stay below GrantedPreview's declaration because it passes GrantedPreview to
         * Surface. Moving it above that property would give Surface a field that is not yet
         * initialized.
         */
        init {
            a_2.c(
                -1379884935,
                { composer: Composer, changed: Int ->
                    if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                        // Only the content slot and the composer carry real values; the other
                        // Surface arguments are null or zero.
                        SurfaceKt.Surface(
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            0F,
                            GrantedPreview,
                            composer,
                            0x00180000,
                            0x0000003f,
                        )
                    } else {
                        composer.u()
                    }
                },
                false,
            )
        }

        /**
         * UnknownPreview makes the same call as GrantedPreview, but with Unknown for both
         * authorizations and false for the flag.
         */
        val UnknownPreview: ComposableLambdaImpl =
            a_2.c(
                838742301,
                { composer: Composer, changed: Int ->
                    if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                        // Two separate Unknown instances are created, one for each argument.
                        com.tordavan.epsmobile.feature.camera.configuration.publicrecording
                            .editDeclarationScreen(
                                PublicRecordingAuthorization.Unknown(),
                                PublicRecordingAuthorization.Unknown(),
                                false,
                                {},
                                {},
                                {},
                                composer,
                                0x00036DC8,
                            )
                    } else {
                        composer.u()
                    }
                },
                false,
            )

        /**
         * Like the block after GrantedPreview, this one must stay below UnknownPreview, which it
         * passes to Surface.
         */
        init {
            a_2.c(
                -1008895271,
                { composer: Composer, changed: Int ->
                    if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                        SurfaceKt.Surface(
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            0F,
                            UnknownPreview,
                            composer,
                            0x00180000,
                            0x0000003f,
                        )
                    } else {
                        composer.u()
                    }
                },
                false,
            )
        }
    }

    // endregion

    // region CameraPublicRecordingDeclarationSuccessScreen

    object CameraPublicRecordingDeclarationSuccessScreenKt {
        /**
         * SuccessButtonLabel repeats the button-label shape, with the 0x51/0x10 guard, and reads
         * R.string.ihm_global_terminer.
         */
        val SuccessButtonLabel: ComposableLambdaImpl =
            a_2.c(
                -104109211,
                { scope: e0_2, composer: Composer, changed: Int ->
                    if (changed and 0x00000051 != 0x00000010 || !composer.r()) {
                        TextKt.Text(
                            stringResource(R.string.ihm_global_terminer, composer),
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
                            0x0001fffe,
                        )
                    } else {
                        composer.u()
                    }
                },
                false,
            )

        /**
         * Runs after SuccessButtonLabel is set; its two lambdas call declarationSuccessScreen with
         * opposite flags.
         */
        init {
            a_2.c(
                -1977094722,
                { composer: Composer, changed: Int ->
                    if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                        // Passes true and a callback that does nothing, with 0x36 as the changed
                        // value.
                        declarationSuccessScreen(
                            true,
                            {},
                            composer,
                            0x00000036,
                        )
                    } else {
                        composer.u()
                    }
                },
                false,
            )

            a_2.c(
                -999608379,
                { composer: Composer, changed: Int ->
                    if (changed and 0x0000000b != 0x00000002 || !composer.r()) {
                        // The false counterpart of the call above; all other arguments are the
                        // same.
                        declarationSuccessScreen(
                            false,
                            {},
                            composer,
                            0x00000036,
                        )
                    } else {
                        composer.u()
                    }
                },
                false,
            )
        }
    }

    // endregion
}
