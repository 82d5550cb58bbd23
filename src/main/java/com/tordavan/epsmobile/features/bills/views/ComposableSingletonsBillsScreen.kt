/*
 * Holds composable lambdas as single shared instances for the bills screen: an empty-list view,
 * that view wrapped in a Surface, and a description line for a lazy list.
 */
package com.tordavan.epsmobile.features.bills.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.protection24.R

/** Composable lambdas shared by the bills screen. */
internal object ComposableSingletonsBillsScreenKt {

    /**
     * Passed as the Surface content in emptyListSurfaceLambda.
     */
    @JvmField
    val surfaceLambda: @Composable () -> Unit = {
        EmptyList()
    }

    /**
     * Reads surfaceLambda, so that field has to be initialised first; declaring it above this one
     * ensures that.
     */
    @JvmField
    val emptyListSurfaceLambda: @Composable () -> Unit = {
        Surface(content = surfaceLambda)
    }

    /**
     * Runs as a lazy list item and shows the description text with 8 dp padding above and below.
     */
    @JvmField
    val invoiceListDescLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.invoice_list_desc),
            modifier = Modifier.padding(vertical = 8.dp),
            style = MaterialTheme.typography.body2,
        )
    }
}
