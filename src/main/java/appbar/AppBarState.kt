/*
 * Holds an app bar title plus composable row actions, which default to empty.
 */
package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

data class AppBarState(
    val title: String,
    val actions: @Composable RowScope.() -> Unit = {}
)
