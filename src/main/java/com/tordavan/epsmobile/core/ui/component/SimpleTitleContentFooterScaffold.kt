package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A page built from the caller's slots: an optional icon, a title, an optional subtitle and
 * description, the content, all scrolling together, and a footer kept at the bottom.
 */
@Composable
fun SimpleTitleContentFooterScaffold(
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)? = null,
    description: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            icon?.invoke()
            ProvideTextStyle(MaterialTheme.typography.titleLarge, title)
            subtitle?.let { ProvideTextStyle(MaterialTheme.typography.titleMedium, it) }
            description?.let { ProvideTextStyle(MaterialTheme.typography.bodyMedium, it) }
            content()
        }
        footer()
    }
}
