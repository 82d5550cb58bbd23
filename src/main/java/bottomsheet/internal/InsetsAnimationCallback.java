/*
 * Keeps a view at its old screen position while window insets animate, then lets it slide into its
 * new place. onPrepare records the view's screen Y before the layout changes. onStart reads the
 * new Y and translates the view back by the difference. onProgress drives that translation from
 * the IME animation's fraction through j9.a_2.b, and onEnd clears it. The shared locationBuffer,
 * initialLocationY and translationOffset carry state between these callbacks, so they depend on
 * prepare, start, progress and end arriving in that order.
 */
package bottomsheet.internal;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    /**
     * Reused for every getLocationOnScreen call, where index 1 holds the Y coordinate.
     */
    public final int[] locationBuffer;
    public int initialLocationY;
    public int translationOffset;

    public InsetsAnimationCallback(View view) {
        super(0);
        this.view = view;
        this.locationBuffer = new int[2];
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        this.view.setTranslationY(0F);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        View v = this.view;
        int[] location = this.locationBuffer;
        v.getLocationOnScreen(location);
        this.initialLocationY = location[1];
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        View rootView = this.view;
        int[] location = this.locationBuffer;
        rootView.getLocationOnScreen(location);
        int locationY = location[1];
        // For example, if the view sat at Y 1200 before and at 800 now, the offset is 400, which
        // moves it back down to where it was.
        this.translationOffset = this.initialLocationY - locationY;
        rootView.setTranslationY((float)(this.initialLocationY - locationY));
        return bounds;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        Iterator<WindowInsetsAnimationCompat> iterator = runningAnimations.iterator();

        WindowInsetsAnimationCompat animation;
        // Only the animation of the IME insets (type mask 8) moves the view
        do {
            if(!iterator.hasNext()) {
                // When no running animation includes that type, the insets pass through and the
                // current translation is kept.
                return insets;
            }

            animation = iterator.next();
        } while((animation.getTypeMask() & 8) == 0);

        int offset = this.translationOffset;

        // The IME animation's interpolated fraction, the stored offset and 0 are passed to
        // j9.a_2.b, and its result becomes the translation.
        float translationY = (float) j9.a_2.b(animation.getInterpolatedFraction(), offset, 0);
        this.view.setTranslationY(translationY);
        return insets;
    }
}
