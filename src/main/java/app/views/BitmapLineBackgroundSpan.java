package app.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a bitmap centred under a line of text; the SD card calendar marks the days that hold
 * records with it.
 */
public class BitmapLineBackgroundSpan implements LineBackgroundSpan {
    private final Bitmap bitmap;

    public BitmapLineBackgroundSpan(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        canvas.drawBitmap(bitmap, (left + right - bitmap.getWidth()) / 2f, bottom, paint);
    }
}
