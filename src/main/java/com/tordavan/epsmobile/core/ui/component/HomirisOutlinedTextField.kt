/*
 * Lays out a full-width outlined text field in a column, with an error caption below it when one
 * applies. In click mode the field shares a remembered interaction source with a press observer,
 * and the observer runs the callback.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The outlined text field of the screens, with its error message under it. Given an [onClick],
 * the field is read-only and a tap on it runs the click (a field that opens a picker).
 */
@Composable
fun homirisOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
) {
    // The field is given this same source, so its presses can be watched here; remember keeps one
    // source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    if (onClick != null) {
        // pressed becomes true on press down and false again on release or cancel.
        val pressed by interactionSource.collectIsPressedAsState()
        // The effect restarts whenever pressed changes and calls onClick only when it turns true,
        // so one tap runs the click once, at press down.
        LaunchedEffect(pressed) {
            if (pressed) onClick()
        }
    }
    Column(modifier = modifier) {
        // fillMaxWidth sits on the field itself, so the caller's modifier sizes the column and the
        // field fills it.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = onClick != null,
            label = label,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
        )
        // The caption needs both conditions: isError without a message, or a message without
        // isError, draws nothing below the field.
        if (isError && errorMessage != null) {
            // A start inset of 16.dp and a top gap of 4.dp place the caption under the field, in
            // the theme's error colour and caption style.
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
