package app.databinding;

import com.airbnb.lottie.LottieAnimationView;

import r3.a_2;

/**
 * Holds only the loader animation view, final after construction.
 */
public final class LottieLoaderBinding implements a_2 {
    public final LottieAnimationView animationView;

    public LottieLoaderBinding(LottieAnimationView animationView) {
        this.animationView = animationView;
    }
}
