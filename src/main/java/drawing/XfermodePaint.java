/*
 * A Paint that draws with the Porter-Duff transfer mode given at construction and clamps alpha to
 * 0–255; the second constructor also enables anti-aliasing.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import geometry.PointHolder;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha outside 0..255 is clamped, so 300 becomes 255 and -5 becomes 0. Below API 30,
        // alpha 128 on color 0xFF112233 gives 0x80112233, keeping the RGB bits.
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            PointF point = PointHolder.sharedPoint;
            // Below API 30 the clamped alpha is written into the color's top byte
            setColor(Math.max(0, Math.min(255, alpha)) << 24 | color & 0xffffff);
        } else {
            PointF point = PointHolder.sharedPoint;
            // From API 30 on, the clamped value goes through Paint's own setAlpha.
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    @Override
    public final void setTextLocales(LocaleList localeList) {
    }

    public XfermodePaint(PorterDuff.Mode mode, int variant) {
        // Flag 1 enables anti-aliasing
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
