/*
 * Declares a drawing-surface contract. Implementers expose a draw context, size, center and layout
 * direction, and must implement every primitive, since no method has a body. Because the interface
 * extends Density, implementers also carry density conversions. Geometry and colors are passed as
 * raw Long values, and blend mode, cap, point mode and filter quality as Int codes, so callers
 * must supply values already in those forms.
 */
package draw

import androidx.activity.v_2
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import unit.Density

import java.util.ArrayList

interface DrawScope : Density {

    companion object {
        const val defaultValue = 0
    }

    val drawContext : CanvasDrawScope.DrawContext
    val size : Long
    val layoutDirection : LayoutDirection

    val center : Long

    /**
     * Most primitives come in pairs, one taking a Long color and one a Brush. Every primitive
     * takes alpha, an optional ColorFilter and an Int blend mode.
     */
    fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    /**
     * This overload takes only topLeft and no size. The next one maps srcOffset and srcSize onto
     * dstOffset and dstSize and adds filterQuality.
     */
    fun drawImage(
        image: ImageBitmap,
        topLeft: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawImage(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int
    )

    /**
     * The color overload takes style before alpha, while the brush overload below takes alpha
     * before style, so positional calls must follow each signature.
     */
    fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    /**
     * Lines take strokeWidth, an Int cap and an optional path effect instead of a DrawStyle.
     */
    fun drawLine(
        brush: Brush,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: v_2?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawRoundRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: v_2?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    /**
     * The points list is an untyped ArrayList, so any element type compiles and the implementation
     * decides what it accepts.
     */
    fun drawPoints(
        points: ArrayList<Any?>,
        color: Long,
        strokeWidth: Float,
        pointMode: Int,
        pathEffect: v_2?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawPath(
        path: Path,
        color: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )

    fun drawPath(
        path: Path,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int
    )
}
