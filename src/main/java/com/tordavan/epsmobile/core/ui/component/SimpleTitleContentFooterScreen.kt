package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A page with an optional top bar, a title and subtitle, the caller's content, and a footer with
 * an optional label and an optional main button. Parts left null are not drawn; the top bar's icon
 * is only shown when actionBarNavBack is given.
 */
@Composable
fun SimpleTitleContentFooterScreen(
    modifier: Modifier = Modifier,
    actionBarText: String? = null,
    actionBarIcon: ImageVector? = null,
    actionBarNavBack: (() -> Unit)? = null,
    title: String? = null,
    subtitle: String? = null,
    content: @Composable () -> Unit,
    footerLabel: String? = null,
    nextButtonLabel: String? = null,
    onNextButtonClick: (() -> Unit)? = null,
    nextButtonEnabled: Boolean = true
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            if (actionBarText != null) {
                AppTopBar(
                    title = actionBarText,
                    navigationIcon = if (actionBarNavBack != null && actionBarIcon != null) {
                        { IconButton(onClick = actionBarNavBack) { Icon(actionBarIcon, contentDescription = null) } }
                    } else null
                )
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            title?.let {
                Text(it, Modifier.fillMaxWidth(), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
            }
            subtitle?.let {
                Text(it, Modifier.fillMaxWidth().padding(top = 8.dp), style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
            }
            Column(Modifier.padding(vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                content()
            }
            footerLabel?.let {
                Text(it, Modifier.fillMaxWidth().padding(bottom = 16.dp), style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
            }
            if (nextButtonLabel != null && onNextButtonClick != null) {
                MainButton(onClick = onNextButtonClick, modifier = Modifier.fillMaxWidth(), enabled = nextButtonEnabled) {
                    Text(nextButtonLabel)
                }
            }
        }
    }
}
