/*
 * Implements Canvas so that every method ends in an UnsupportedOperationException. The clip, path,
 * image, line, concat and rotate overrides throw directly. The two Rect-taking overloads forward
 * the rectangle's edges to float overloads that throw. Any call therefore fails at once, so an
 * instance suits only code that needs a Canvas value but never draws on it.
 */
package draw

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.g_2
import geometry.Rect

import java.util.ArrayList

class UnsupportedCanvas : Canvas {
    /**
     * Unpacks the Rect into left, top, right and bottom and delegates, so the exception comes from
     * the float overload below.
     */
    override fun clipRect(rect: Rect, clipOp: Int) {
        clipRect(rect.left, rect.top, rect.right, rect.bottom, clipOp)
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun clipPath(path: Path, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    /**
     * Each short-named override throws without reading its arguments, just like the named ones.
     */
    override fun a(sx: Float, sy: Float) {
        throw UnsupportedOperationException()
    }

    override fun j() {
        throw UnsupportedOperationException()
    }

    override fun k() {
        throw UnsupportedOperationException()
    }

    override fun q(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun drawPath(path: Path, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun r() {
        throw UnsupportedOperationException()
    }

    override fun h(bounds: Rect, paint: Paint?) {
        throw UnsupportedOperationException()
    }

    override fun g(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Image and line drawing also throw, so a caller learns of the problem on the first draw
     * rather than getting a blank result.
     */
    override fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun drawLine(p1: Long, p2: Long, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun s(radius: Float, center: Long, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun n(paint: Paint, points: ArrayList<*>) {
        throw UnsupportedOperationException()
    }

    override fun drawImage(image: ImageBitmap, topLeft: Long, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun v(
        left: Float, top: Float, right: Float, bottom: Float, radiusX: Float,
        radiusY: Float, paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun u() {
        throw UnsupportedOperationException()
    }

    /**
     * Passes the rect edges and this paint on to d, so the exception comes from d.
     */
    override fun t(rect: Rect, paint: g_2) {
        d(rect.left, rect.top, rect.right, rect.bottom, paint)
    }

    override fun d(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    /**
     * rotate takes its angle in radians and throws like every other method here.
     */
    override fun rotate(radians: Float) {
        throw UnsupportedOperationException()
    }
}
