package appbar

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable

/**
 * Only the title is required; actions default to an empty block.
 */
data class AppBarState(
    val title: String,
    val actions: @Composable e0_2.() -> Unit = {}
)
