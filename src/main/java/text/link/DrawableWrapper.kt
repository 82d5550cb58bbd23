/*
 * A BitmapDrawable whose drawing is handed to a replaceable delegate; with no delegate, nothing is
 * drawn.
 */
package text.link

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableWrapper : BitmapDrawable() {
    var delegate: Drawable? = null

    override fun draw(canvas: Canvas) {
        delegate?.draw(canvas)
    }
}
