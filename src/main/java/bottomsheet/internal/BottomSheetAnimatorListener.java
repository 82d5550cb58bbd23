/*
 * Relays each frame of a ValueAnimator to the bottom sheet behavior: the animated value is read as
 * a float slide offset and passed to the callback held in the behavior's H field, if one is set.
 */
package bottomsheet.internal;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator ignored) {
        Object slideOffset = ignored.getAnimatedValue();
        //noinspection ConstantConditions
        float slideOffsetFloat = (float)((Float)slideOffset);
        ia.f_2 callback = this.behavior.H;
        if (callback != null) {
            callback.n(slideOffsetFloat);
        }
    }
}
