package app.databinding;

import com.airbnb.lottie.LottieAnimationView;

import r3.a_2;

/**
 * Holds only the animation view of the empty state, final after construction.
 */
public final class LottieEmptyStateBinding implements a_2 {
    public final LottieAnimationView animationView;

    public LottieEmptyStateBinding(LottieAnimationView animationView) {
        this.animationView = animationView;
    }
}
