package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material.IconKt
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTypography
import androidx.compose.material.TextKt
import androidx.compose.material.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import icons.IconsCatalog
import resources.ComposeResources
import utils.ComposeRuntimeUtils

private class AbsenceItemRowContent(
  private val absence: TemporaryAbsence
) : (Composer, Int) -> Unit {
  // Row with the date range title and the details text, followed by a trailing icon.
  override fun invoke(composer: Composer, changed: Int) {
    // Skips only when the caller reports no changed input and the composer allows skipping.
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val modifier = Modifier
      val rowModifier = PaddingKt.e(modifier, 16f)
      val verticalAlignment = Alignment.j
      composer.startReplaceableGroup(693286680)
      val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.a, verticalAlignment, composer)
      composer.startReplaceableGroup(-1323940314)
      val compositeKeyHash = androidx.activity.v_2.o0(composer)
      val currentCompositionLocalMap = composer.currentCompositionLocalMap
      val constructor = ComposeUiNode.Constructor
      val materializeModifier = LayoutKt.c(rowModifier)
      if (composer.applier !is Applier<*>) {
        androidx.activity.v_2.w0()
      }
      composer.startReusableNode()
      // A fresh node is created on first insertion; on recomposition the existing node is reused.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
      Updater.b(composer, rowMeasurePolicy, setMeasurePolicy)
      val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
      Updater.b(composer, currentCompositionLocalMap, setCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The key hash is written only on insertion or when it differs from the remembered one, so
      // unchanged rows skip the node update.
      if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
        composer.updateRememberedValue(compositeKeyHash)
        composer.apply(compositeKeyHash, setCompositeKeyHash)
      }
      materializeModifier.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      // Groups opened here must be closed in reverse order below, or the slot table gets out of
      // step.
      composer.startReplaceableGroup(2058660585)
      val weight = 1f
      // A weight of zero, below zero or NaN fails this check and throws; the fixed 1f always
      // passes.
      if (!(weight > 0.0)) {
        val message = "invalid weight $weight; must be greater than zero"
        throw IllegalArgumentException(message)
      }
      // The column takes the row's remaining width, leaving room for the trailing icon.
      val weightModifier = LayoutWeightElement(weight, true)
      modifier.then(weightModifier)
      composer.startReplaceableGroup(-483455358)
      val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.c, Alignment.l, composer)
      composer.startReplaceableGroup(-1323940314)
      val columnKeyHash = androidx.activity.v_2.o0(composer)
      val columnCompositionLocalMap = composer.currentCompositionLocalMap
      val materializeColumnModifier = LayoutKt.c(weightModifier)
      if (composer.applier !is Applier<*>) {
        androidx.activity.v_2.w0()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      if (androidx.activity.b_2.A(
          composer,
          columnMeasurePolicy,
          setMeasurePolicy,
          composer,
          columnCompositionLocalMap,
          setCompositionLocals
        ) || composer.rememberedValue() != columnKeyHash
      ) {
        composer.updateRememberedValue(columnKeyHash)
        composer.apply(columnKeyHash, setCompositeKeyHash)
      }
      materializeColumnModifier.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      // Two arguments, start date then end date, fill the title's placeholders in that order; both
      // use the same numeric format.
      val formatArgs = arrayOfNulls<Any>(2)
      val startDate = ComposeRuntimeUtils.toZonedDateTime(this.absence.dates.startDate)
      val numericDateFormatter = DateFormats.numericDateFormatter
      formatArgs[0] = startDate.format(numericDateFormatter)
      val endDate = ComposeRuntimeUtils.toZonedDateTime(this.absence.dates.endDate)
      formatArgs[1] = endDate.format(numericDateFormatter)
      val title = ComposeResources.stringResource(
        com.tordavan.protection24.R.string.temporary_absence_row_title,
        formatArgs,
        composer
      )
      val titleStyle = (composer.consume(LocalTypography) as Typography).i
      TextKt.b(
        title,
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
        titleStyle,
        composer,
        0,
        0,
        65534
      )
      // The details text is drawn with the current content alpha provided to it.
      val providedValues = arrayOf<ProvidedValue<*>>(
        LocalContentAlpha provides ComposeRuntimeUtils.currentContentAlpha(
          composer,
          0
        )
      )
      CompositionLocalKt.a(
        providedValues,
        androidx.compose.runtime.internal.a_2.b(composer, 2048007809) { innerComposer: Composer, innerChanged: Int ->
          if ((innerChanged and 11) == 2 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
          } else {
            val detailsModifier = PaddingKt.i(Modifier, 0f, 6f, 0f, 0f, 13)
            TextKt.b(
              absence.description,
              detailsModifier,
              0L,
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              2,
              false,
              2,
              0,
              null,
              (innerComposer.consume(LocalTypography) as Typography).j,
              innerComposer,
              48,
              3120,
              55292
            )
          }
        }, composer, 56
      )
      // Closes the column's groups and node.
      composer.endReplaceableGroup()
      // The column node is closed before its enclosing groups.
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      val iconModifier = androidx.compose.foundation.layout.g0_2.m(PaddingKt.i(modifier, 12f, 0f, 0f, 0f, 14), 24f)
      IconKt.a(IconsCatalog.icon(), null, iconModifier, 0L, composer, 432, 8)
      androidx.activity.i_2.w(composer)
    }
  }
}
