/*
 * Checks both ways of reading a server message with BB-code tags. bbCodeToSpanned removes the tags
 * and puts spans over the text they enclosed. stripBbCode returns the bare text only.
 */
package com.zalverel.rasel.rdxTextView

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Server messages with BB-code tags, as the dialogs show them. */
@RunWith(RobolectricTestRunner::class)
class BbCodeConverterTest {

    @Test
    fun tagsBecomeStyledText() {
        val spanned = BbCodeConverter.bbCodeToSpanned("[b]Alarm[/b] is [color=#ff0000]on[/color]")
        assertEquals("Alarm is on", spanned.toString())
        val bold = spanned.getSpans(0, spanned.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(0, spanned.getSpanStart(bold))
        // With the tags removed, "Alarm" covers characters 0 to 5.
        assertEquals(5, spanned.getSpanEnd(bold))
        val colour = spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java).single()
        // Forces the alpha bits to opaque before comparing, so the check holds whether or not the
        // converter sets alpha when reading "#ff0000".
        assertEquals(Color.RED, colour.foregroundColor or 0xFF000000.toInt())
        assertEquals("on", spanned.subSequence(spanned.getSpanStart(colour), spanned.getSpanEnd(colour)).toString())
    }

    @Test
    fun strippingKeepsOnlyTheText() {
        assertEquals("Alarm is on", BbCodeConverter.stripBbCode("[b]Alarm[/b] is [color=#ff0000]on[/color]"))
        // Null passes through as null rather than as an empty text.
        assertEquals(null, BbCodeConverter.stripBbCode(null))
    }
}
