/*
 * Turns BB-code markup into either plain text or an Android Spanned by chaining regex replacements
 * from BbCodePatterns. Each tag kind is handled by one of this package's function objects. Every
 * pass runs on the previous pass's output, so a later pass also sees tags left inside text kept by
 * an earlier one.
 */
package com.zalverel.rasel.rdxTextView

import android.os.Build
import android.text.Html
import android.text.Spanned
import patterns.BbCodePatterns

object BbCodeConverter {

    // Removes the BB-code tags and keeps only their inner text.
    @JvmStatic
    fun stripBbCode(textWithBbCode: String?): String? {
        // A null input stays null through the safe calls, and [br] becomes a real newline.
        return textWithBbCode
            ?.replace(BbCodePatterns.boldPattern, ClearBbCodeTagLambda1)
            ?.replace(BbCodePatterns.italicPattern, ClearBbCodeTagLambda2)
            ?.replace(BbCodePatterns.underlinePattern, ClearBbCodeTagLambda3)
            ?.replace(BbCodePatterns.blockquotePattern, ClearBbCodeTagLambda4)
            ?.replace(BbCodePatterns.bigPattern, ClearBbCodeTagLambda5)
            ?.replace("[br]", "\n")
            ?.replace(BbCodePatterns.fontPattern, ClearBbCodeTagLambda6)
    }

    // Turns the BB-code tags into HTML and parses the result.
    @JvmStatic
    fun bbCodeToSpanned(content: CharSequence?):  Spanned {
        // Raw newlines become <br/> because HTML parsing treats them as plain whitespace. [br] is
        // converted first and its output has no newline, so each break is converted only once.
        val htmlText = content
            ?.replace(BbCodePatterns.boldPattern, ToBbCodeLambda1)
            ?.replace(BbCodePatterns.italicPattern, ToBbCodeLambda2)
            ?.replace(BbCodePatterns.underlinePattern, ToBbCodeLambda3)
            ?.replace(BbCodePatterns.blockquotePattern, ToBbCodeLambda4)
            ?.replace(BbCodePatterns.bigPattern, ToBbCodeLambda5)
            ?.replace("[br]", "<br/>")
            ?.replace("\n", "<br/>")
            ?.replace(BbCodePatterns.fontPattern, ToBbCodeLambda6)

        // FROM_HTML_MODE_LEGACY exists from API 24, and older versions fall back to the
        // one-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlText)
        }
    }
}
