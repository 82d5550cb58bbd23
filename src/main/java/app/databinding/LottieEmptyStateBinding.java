/*
 * Holds a root view and one animation view, both passed in by the caller, and returns the root
 * through getRoot as ViewBinding requires.
 */
package app.databinding;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieEmptyStateBinding implements ViewBinding {
    public final LottieAnimationView animationView;

    private final View rootView;

    public LottieEmptyStateBinding(View rootView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
