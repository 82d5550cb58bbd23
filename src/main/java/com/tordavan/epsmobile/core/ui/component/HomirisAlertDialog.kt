/*
 * Shows a Material alert dialog whose buttons have uppercased labels at 14sp with 1.25sp letter
 * spacing. The string-based overload wraps the plain title and body strings in Text composables
 * and hands them to the slot-based overload, which builds the AlertDialog. The confirm button can
 * carry a test tag. A dismiss button appears only when dismiss text is given.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

/**
 * The body text is always wrapped and shown. A null title leaves the title slot null, so the
 * dialog shows no title.
 */
@Composable
fun HomirisAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    confirmButtonTag: String? = null,
    confirmButtonAction: () -> Unit,
    modifier: Modifier = Modifier,
    dismissButtonText: String? = null,
    dismissButtonAction: (() -> Unit)? = null,
    title: String? = null,
    text: String,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Black,
    properties: DialogProperties = DialogProperties()
) {
    // Passing title and text as composable lambdas makes this call resolve to the slot-based
    // overload below rather than to itself.
    HomirisAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButtonText = confirmButtonText,
        confirmButtonTag = confirmButtonTag,
        confirmButtonAction = confirmButtonAction,
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        properties = properties,
        dismissButtonText = dismissButtonText,
        dismissButtonAction = dismissButtonAction,
        title = title?.let { @Composable { Text(text = it) } },
        text = {
            Text(text = text)
        },
    )
}

/**
 * Null title or text slots are passed straight through to AlertDialog. The caller's modifier goes
 * to the dialog, not to either button.
 */
@Composable
fun HomirisAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    confirmButtonTag: String? = null,
    confirmButtonAction: () -> Unit,
    modifier: Modifier = Modifier,
    dismissButtonText: String? = null,
    dismissButtonAction: (() -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Black,
    properties: DialogProperties = DialogProperties()
) {
    // The confirm button gets Modifier.testTag only when confirmButtonTag is non-null; otherwise
    // it gets a bare Modifier.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        confirmButton = {
            val actualModifier = confirmButtonTag
                ?.let { tag -> Modifier.testTag(tag) } ?: Modifier

            TextButton(
                onClick = { confirmButtonAction() },
                modifier = actualModifier
            ) {
                // Copies the current text style and overrides only the font size and letter
                // spacing, so the color and weight set by TextButton are kept.
                ProvideTextStyle(
                    value = LocalTextStyle.current.copy(
                        fontSize = 14.sp,
                        letterSpacing = 1.25.sp,
                    )
                ) {
                    // String.uppercase() ignores the device locale, so "Ok" becomes "OK" on every
                    // device.
                    Text(text = confirmButtonText.uppercase())
                }
            }
        },
        dismissButton = {
            dismissButtonText?.let {
                // Runs only when dismissButtonText is non-null; otherwise the slot emits nothing
                // and no dismiss button appears. Clicking calls dismissButtonAction if one is set,
                // not onDismissRequest.
                TextButton(
                    onClick = { dismissButtonAction?.invoke() }
                ) {
                    ProvideTextStyle(
                        value = LocalTextStyle.current.copy(
                            fontSize = 14.sp,
                            letterSpacing = 1.25.sp,
                        )
                    ) {
                        // Uses the same locale-independent uppercasing and text style as the
                        // confirm label.
                        Text(text = it.uppercase())
                    }
                }
            }
        },
        title = title,
        text = text,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        properties = properties
    )
}
