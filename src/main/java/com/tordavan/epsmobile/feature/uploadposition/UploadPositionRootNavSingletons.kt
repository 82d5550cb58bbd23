package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.runtime.Composable

/**
 * Содержимое иконок «назад» для навигации загрузки позиции.
 */
object UploadPositionRootNavSingletons {
    /**
     * A stored lambda reference, so every read returns the same instance.
     */
    val backIconContent: @Composable () -> Unit = BackIconLambda

    val backIconAltContent: @Composable () -> Unit = BackIconAltLambda
}
