/*
 * Sets a text paint's style from a draw style when the span updates the text's appearance.
 * FillStyle selects FILL, and a Stroke selects STROKE along with its width, miter, join and cap.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import draw.DrawStyle
import draw.FillStyle
import draw.Stroke

class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return
        // A null paint, or a style that is neither FillStyle nor a Stroke, leaves the paint
        // unchanged.
        when {
            style == FillStyle -> paint.style = Paint.Style.FILL
            style is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // Join: 0 = miter, 1 = round, 2 = bevel
                paint.strokeJoin = when (style.join) {
                    // Join and cap codes outside 0–2 fall back to MITER and BUTT.
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap: 0 = butt, 1 = round, 2 = square
                paint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect already on the paint so it does not change the stroke.
                paint.pathEffect = null
            }
        }
    }
}
