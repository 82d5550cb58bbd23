/*
 * Builds shared composable lambdas for the temporary-absence screens. They cover icons, button
 * labels, a note placeholder, help title and content, and sample screens fed with fixed data and
 * no-op callbacks. Each val wraps its block through a_2.c with an int key and false. Because the
 * vals live in Kotlin objects, each is built once on first access and then reused. Every block
 * except the empty error content first tests the changed mask together with composer.r() to choose
 * between composer.u() and emitting its content. Some blocks pass sibling vals as content, such as
 * a Surface around a summary.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.e0_2
import androidx.compose.material.ColorsKt
import androidx.compose.material.IconKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.theme.ExtendedColors
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.protection24.R
import app.ui.helpers.ComposeUtils
import icons.HelpContentIcon
import res.StringResources

/**
 * Holds one nested object per screen file, so lambdas for different screens never share a property
 * name even though each object restarts its numbering at `lambda-1`.
 */
object ComposableSingletons {

    /**
     * Six lambdas for the edit screen; the last two chain, with `lambda-6` drawing `lambda-5` as
     * its content.
     */
    object TemporaryAbsenceEditScreenKt {
        // Delete icon
        val `lambda-1`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -1962242887,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Reached only when changed and 0xb equals 2 and composer.r() is true; for
                    // example changed = 2 gives 2 and 0xb = 2, while changed = 3 gives 3 and falls
                    // to the else branch that draws the icon.
                    composer.u()
                } else {
                    // Tint comes from s_2.e, the same value the help icons in this file pass,
                    // while the add icon in the root nav object passes 0L instead.
                    IconKt.a(Icons.Filled.DeleteOutline, null, null, s_2.e, composer, 3120, 4)
                }
            },
            false
        )

        // Note field placeholder
        val `lambda-2`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            2087378087,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same mask test as the delete icon: changed values whose bits 0, 1 and 3 read
                    // exactly 2 are the only ones that can take this path.
                    composer.u()
                } else {
                    // The text is looked up through StringResources with the current composer, so
                    // it follows the active resources rather than being fixed at construction.
                    TextKt.b(
                        StringResources.stringResource(R.string.temporary_absence_note_placeholder, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            },
            false
        )

        // Save button label
        val `lambda-3`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            349205223,
            { _: e0_2, composer: Composer, changed: Int ->
                if ((changed and 0x51) == 16 && composer.r()) {
                    // This block takes an e0_2 receiver it never reads, and uses mask 0x51 with
                    // target 16: changed = 16 or 18 both give 16 and may reach this call, while
                    // changed = 17 gives 17 and goes to the label.
                    composer.u()
                } else {
                    // Only the string resource differs from the placeholder text; all other
                    // arguments match, so both labels render with the same defaults.
                    TextKt.b(
                        StringResources.stringResource(R.string.global_save, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            },
            false
        )

        // Edit form preview
        val `lambda-4`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            1481032876,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb mask test as the other single-parameter blocks in this object.
                    composer.u()
                } else {
                    // Three nulls and a callback that ignores its DateRange and String arguments
                    // make the form inert. The modifier is built from the value read through
                    // ColorsKt.a, so the form picks up the current theme colors.
                    TemporaryAbsenceEditForm(
                        null,
                        null,
                        null,
                        { _: TemporaryAbsence.DateRange, _: String -> },
                        androidx.compose.foundation.b_2.b(
                            Modifier,
                            (composer.H(ColorsKt.a) as androidx.compose.material.i_2).a()
                        ),
                        composer,
                        3510,
                        0
                    )
                }
            },
            false
        )

        // Summary preview with sample data
        val `lambda-5`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -1465350207,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test; this block is drawn by `lambda-6`, not directly.
                    composer.u()
                } else {
                    // Fixed sample range and note feed the summary, with null for its third
                    // parameter.
                    TemporaryAbsenceSummary(
                        TemporaryAbsence.DateRange(1687478400L, 1689120000L),
                        "Envoyer quelqu\'un si le chien se gratte.",
                        null,
                        composer,
                        56,
                        4
                    )
                }
            },
            false
        )

        // Surface wrapping the summary preview
        val `lambda-6`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -1684665467,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as the block it wraps.
                    composer.u()
                } else {
                    // `lambda-5` is read when this block runs, so the Surface always receives the
                    // single shared summary instance held by this object.
                    SurfaceKt.a(null, null, 0L, 0L, null, 0f, `lambda-5`, composer, 1572864, 63)
                }
            },
            false
        )
    }

    /**
     * Three lambdas for the help bottom sheet, the last wrapping the second in a Surface.
     */
    object TemporaryAbsenceHelpBottomSheetKt {
        // Acknowledge button label
        val `lambda-1`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -1960860507,
            { _: e0_2, composer: Composer, changed: Int ->
                if ((changed and 0x51) == 16 && composer.r()) {
                    // Uses the 0x51/16 test like the save label, since this block also takes an
                    // unused e0_2 receiver.
                    composer.u()
                } else {
                    // Only the string resource separates this label from the save label.
                    TextKt.b(
                        StringResources.stringResource(R.string.i_understand, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            },
            false
        )

        // Help sheet preview
        val `lambda-2`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -2028828084,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as the other previews.
                    composer.u()
                } else {
                    // The sheet gets null and an empty callback, so acknowledging it in this
                    // preview does nothing.
                    TemporaryAbsenceHelpBottomSheet(null, {}, composer, 48, 1)
                }
            },
            false
        )

        // Surface wrapping the help sheet preview
        val `lambda-3`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -969799152,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as the block it wraps.
                    composer.u()
                } else {
                    // Reuses the shared `lambda-2` instance as Surface content.
                    SurfaceKt.a(null, null, 0L, 0L, null, 0f, `lambda-2`, composer, 1572864, 63)
                }
            },
            false
        )
    }

    /**
     * Six lambdas for the list screen, including the help title, help content and two list
     * samples.
     */
    object TemporaryAbsenceListScreenKt {
        // Help icon
        val `lambda-1`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -2059903399,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as above.
                    composer.u()
                } else {
                    // Unlike the delete icon, this icon receives a modifier built by g0_2.m with
                    // 28f, plus the shared s_2.e tint.
                    IconKt.a(
                        Icons.Filled.HelpOutline,
                        null,
                        androidx.compose.foundation.layout.g0_2.m(Modifier, 28f),
                        s_2.e,
                        composer,
                        3504,
                        0
                    )
                }
            },
            false
        )

        // Help title
        val `lambda-2`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -778123390,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as above.
                    composer.u()
                } else {
                    val title = StringResources.stringResource(R.string.temporary_absences_help_title, composer)
                    // Starts from the typography entry read through TypographyKt.b; only its color
                    // is replaced below.
                    val baseStyle = (composer.H(TypographyKt.b) as androidx.compose.material.z0_2).e
                    // composer.e with this key is paired with composer.E around the
                    // extended-colors read. The same pairing and key appear in `lambda-3`, so both
                    // reads keep the same shape.
                    composer.e(-674721370)
                    val extendedColors = composer.H(LocalExtendedColors) as ExtendedColors
                    composer.E()
                    // Merges extendedColors.title into baseStyle, so a theme change to either
                    // value alters the title.
                    val titleStyle = androidx.compose.ui.text.v_2.a(
                        16777214, extendedColors.title, 0L, 0L, null, baseStyle, null, null
                    )
                    val modifier = Modifier
                    val padding = 16f
                    // The title gets 16f on three sides and 0f on the fourth, so no space is added
                    // between it and the content block below it in the sheet.
                    TextKt.b(
                        title,
                        PaddingKt.i(modifier, padding, padding, padding, 0f, 8),
                        0L, 0L, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.g_2(3),
                        0L, 0, false, 0, 0, null, titleStyle,
                        composer, 0, 0, 65020
                    )
                }
            },
            false
        )

        // Help content: text and an icon drawn over an accent circle
        val `lambda-3`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            1574665441,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as above.
                    composer.u()
                } else {
                    val horizontalAlignment = androidx.compose.ui.a_2.a_3.m
                    composer.e(-483455358)
                    val modifier = Modifier
                    // The column's measure policy is built from the vertical arrangement d_2.c and
                    // the horizontal alignment chosen above.
                    val measurePolicy = ColumnKt.a(
                        androidx.compose.foundation.layout.d_2.c, horizontalAlignment, composer
                    )
                    // Emits the column's layout node
                    composer.e(-1323940314)
                    // The hash read here is compared against composer.f() further down to decide
                    // whether the node's hash must be written again.
                    val compositeKeyHash = androidx.activity.v_2.o0(composer)
                    val localMap = composer.x()
                    val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
                    val skippableUpdate: ComposableLambdaImpl = LayoutKt.c(modifier)
                    // The code requires composer.s() to be a c_2. Any other value calls w0 and
                    // then throws NullPointerException, so the column is never emitted in that
                    // case.
                    if (composer.s() !is androidx.compose.runtime.c_2<*>) {
                        androidx.activity.v_2.w0()
                        throw NullPointerException()
                    }
                    composer.q()
                    // composer.l() picks between creating the node with the constructor and
                    // calling composer.y(). The same flag also forces the hash write further down.
                    if (composer.l()) {
                        composer.v(constructor)
                    } else {
                        composer.y()
                    }
                    // measurePolicy is passed before localMap; both go through Updater.b with
                    // their own ComposeUiNode companion setters.
                    Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.i
                    // The hash is rewritten when composer.l() holds or when the stored value
                    // differs. When neither holds, for example on a repeat pass with an equal
                    // hash, the write is skipped.
                    if (composer.l() || composer.f() != compositeKeyHash) {
                        ComposeUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // Children emitted after this call and before i_2.w near the end form the
                    // column's content, so new elements belong between the two.
                    ComposeUtils.applyModifierUpdate(
                        0, skippableUpdate, androidx.compose.runtime.m1_2<ComposeUiNode>(composer), composer, 2058660585
                    )
                    val helpContent = StringResources.stringResource(R.string.temporary_absences_help_content, composer)
                    val bodyStyle = (composer.H(TypographyKt.b) as androidx.compose.material.z0_2).i
                    // Only the second of the four values, 16f, is nonzero, giving the content text
                    // a single 16f offset.
                    val contentModifier = PaddingKt.i(modifier, 0f, 16f, 0f, 0f, 13)
                    TextKt.b(
                        helpContent,
                        contentModifier,
                        0L, 0L, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.g_2(3),
                        0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 48, 0, 65020
                    )
                    composer.e(-674721370)
                    val extendedColors = composer.H(LocalExtendedColors) as ExtendedColors
                    composer.E()
                    val colorAccent = extendedColors.accent
                    // HelpContentIcon.get() supplies the vector drawn over the circle.
                    val helpIcon = HelpContentIcon.get()
                    // The icon modifier chains a 48f value in the second position and then g0_2.m
                    // with 80f, and it becomes the base for the draw step below.
                    val iconModifier = androidx.compose.foundation.layout.g0_2.m(
                        PaddingKt.i(modifier, 0f, 48f, 0f, 0f, 13), 80f
                    )
                    // Remembered draw callback, recreated when the accent color changes
                    composer.e(-2089287394)
                    // composer.i(colorAccent) reports whether the accent differs from the stored
                    // one. A change, or the Composer.Companion.a sentinel on the first pass, makes
                    // the block below build a new draw lambda.
                    val accentChanged = composer.i(colorAccent)
                    var drawAccent: Any? = composer.f()
                    if (accentChanged || drawAccent === Composer.Companion.a) {
                        // With only a color, drawCircle fills a circle centred in the draw area
                        // whose radius is half the area's smaller side.
                        drawAccent = { scope: DrawScope -> scope.drawCircle(colorAccent) }
                        composer.A(drawAccent)
                    }
                    // composer.f() returns Any?, so the stored lambda must be cast back before
                    // drawBehind can take it.
                    @Suppress("UNCHECKED_CAST")
                    val drawAccentBlock = drawAccent as DrawScope.() -> Unit
                    composer.E()
                    // drawBehind paints the circle before the icon's own content, which is why the
                    // icon appears on top of the accent.
                    val accentModifier = iconModifier.drawBehind(drawAccentBlock)
                    val verticalPadding = 8f
                    // The values 10f and 6f differ on the two horizontal sides while
                    // verticalPadding is used for both vertical sides, so the icon sits off-centre
                    // horizontally within the circle.
                    IconKt.a(
                        helpIcon,
                        null,
                        PaddingKt.h(accentModifier, 10f, verticalPadding, 6f, verticalPadding),
                        s_2.e,
                        composer,
                        3120,
                        0
                    )
                    // Closes what the node setup opened; it must stay after the last child, or
                    // later children would land outside the column.
                    androidx.activity.i_2.w(composer)
                }
            },
            false
        )

        // Empty error content
        val `lambda-4`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            1298549152,
            { _: WsError, _: () -> Unit, _: Composer, _: Int -> },
            false
        )

        // List screen preview with no entries
        val `lambda-5`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            509318646,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as above.
                    composer.u()
                } else {
                    // Loaded with an empty list and Idle delete state give the empty-list case.
                    // Every callback is a no-op, and `lambda-4` fills the error slot so nothing is
                    // drawn for an error.
                    TemporaryAbsenceListScreen(
                        TemporaryAbsenceLoadState.Loaded(emptyList()),
                        TemporaryAbsenceDeleteState.Idle,
                        false,
                        { _: TemporaryAbsence -> },
                        { _: TemporaryAbsence -> },
                        {},
                        { _: TemporaryAbsence -> },
                        {},
                        {},
                        `lambda-4`,
                        composer,
                        920350136
                    )
                }
            },
            false
        )

        // List preview with sample entries
        val `lambda-6`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            2133927181,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as above.
                    composer.u()
                } else {
                    // Background comes from the value read through ColorsKt.a, matching the edit
                    // form sample.
                    val modifier = androidx.compose.foundation.b_2.b(
                        Modifier,
                        (composer.H(ColorsKt.a) as androidx.compose.material.i_2).a()
                    )
                    composer.e(733328855)
                    // The box uses alignment a_3.a and false for its second argument.
                    val measurePolicy = BoxKt.c(androidx.compose.ui.a_2.a_3.a, false, composer)
                    // Emits the box's layout node
                    composer.e(-1323940314)
                    // Same node setup sequence as the help column; its steps must keep this order.
                    val compositeKeyHash = androidx.activity.v_2.o0(composer)
                    val localMap = composer.x()
                    val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
                    val skippableUpdate: ComposableLambdaImpl = LayoutKt.c(modifier)
                    // As in the column, a composer.s() that is not a c_2 ends in
                    // NullPointerException.
                    if (composer.s() !is androidx.compose.runtime.c_2<*>) {
                        androidx.activity.v_2.w0()
                        throw NullPointerException()
                    }
                    composer.q()
                    // Creates the box node when composer.l() holds; otherwise calls composer.y().
                    if (composer.l()) {
                        composer.v(constructor)
                    } else {
                        composer.y()
                    }
                    // Measure policy first, then the local map, mirroring the column setup.
                    Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.i
                    // Skips the hash write when the node exists and the hash is unchanged.
                    if (composer.l() || composer.f() != compositeKeyHash) {
                        ComposeUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // Everything emitted after this call and before i_2.w is the box's content.
                    ComposeUtils.applyModifierUpdate(
                        0, skippableUpdate, androidx.compose.runtime.m1_2<ComposeUiNode>(composer), composer, 2058660585
                    )
                    // Two sample entries with ids 1 and 2 cover the PAST and FUTURE types, each
                    // with a long note. All three callbacks ignore their entry.
                    AbsenceList(
                        null,
                        listOf(
                            TemporaryAbsence(
                                1L,
                                TemporaryAbsence.DateRange(
                                    1689865039000L,
                                    1689951439000L
                                ),
                                "C\'était cool mais y\'a un moment où il faut revenir au boulot hein ça suffit maintenant jetzt langs",
                                TemporaryAbsence.Type.PAST
                            ),
                            TemporaryAbsence(
                                2L,
                                TemporaryAbsence.DateRange(
                                    1683125839000L,
                                    1683989839000L
                                ),
                                "Vacances aux panamas. J\'en ai vraiment une attente assez élevée car j\'ai pas mal d\'argent à planquer et des bateaux à immatriculer. Ils ont pas intéret à me faire la misère sinon je vais aux iles marshall",
                                TemporaryAbsence.Type.FUTURE
                            )
                        ),
                        { _: TemporaryAbsence -> },
                        { _: TemporaryAbsence -> },
                        { _: TemporaryAbsence -> },
                        composer,
                        28096,
                        1
                    )
                    // Closes the box; the list above is its only child.
                    androidx.activity.i_2.w(composer)
                }
            },
            false
        )
    }

    /**
     * Holds only the add icon used by the navigation root.
     */
    object TemporaryAbsenceRootNavKt {
        // Add icon
        val `lambda-1`: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -658213572,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.r()) {
                    // Same 0xb skip test as above.
                    composer.u()
                } else {
                    // Passes 0L as tint where the other icons in this file pass s_2.e, and passes
                    // different trailing ints than the delete icon.
                    IconKt.a(Icons.Filled.Add, null, null, 0L, composer, 48, 12)
                }
            },
            false
        )
    }
}
