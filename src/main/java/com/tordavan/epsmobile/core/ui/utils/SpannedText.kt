package com.tordavan.epsmobile.core.ui.utils

import android.text.Spanned
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.core.text.HtmlCompat

/**
 * The string resource [id] with its styling (bold, italic, links...) kept, and [formatArgs] put in
 * its placeholders.
 */
@Composable
fun SpannedText(@StringRes id: Int, vararg formatArgs: Any): AnnotatedString {
    val text = LocalContext.current.resources.getText(id)
    val html = if (text is Spanned) {
        HtmlCompat.toHtml(text, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
    } else {
        TextUtils.htmlEncode(text.toString())
    }
    val args = formatArgs.map { if (it is String) TextUtils.htmlEncode(it) else it }.toTypedArray()
    val styled = AnnotatedString.fromHtml(if (args.isEmpty()) html else String.format(html, *args))
    // The HTML paragraph ends in line breaks that the screen must not show.
    return styled.subSequence(0, styled.text.trimEnd().length)
}
