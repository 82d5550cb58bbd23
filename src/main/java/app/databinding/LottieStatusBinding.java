package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding that holds eight views and no variables.
 */
public abstract class LottieStatusBinding extends androidx.databinding.ViewDataBinding {

    public static final int layoutId;

    // Binding fields
    public final LottieAnimationView animation;
    public final LottieAnimationView secondaryAnimation;
    public final MaterialButton actionButton;
    public final ConstraintLayout container;
    public final ConstraintLayout errorContainer;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView messageText;

    static {
        layoutId = 0;
    }

    /**
     * Views are taken in this parameter order, not the field declaration order, and callers pass
     * them by position. errorContainer is the ConstraintLayout passed here, separate from _root.
     */
    public LottieStatusBinding(Object _bindingComponent, View _root,
            ConstraintLayout errorContainer,
            LottieAnimationView animation,
            TextView titleText,
            TextView messageText,
            ConstraintLayout container,
            TextView statusText,
            LottieAnimationView secondaryAnimation,
            MaterialButton actionButton) {
        super(_bindingComponent, _root, 0);

        // Initialize binding fields
        this.errorContainer = errorContainer;
        this.animation = animation;
        this.titleText = titleText;
        this.messageText = messageText;
        this.container = container;
        this.statusText = statusText;
        this.secondaryAnimation = secondaryAnimation;
        this.actionButton = actionButton;
    }

    /**
     * The binding of a view inflated from fragment_change_protection: the view must carry the layout's tag.
     */
    public static LottieStatusBinding bind(View view) {
        return (LottieStatusBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_change_protection);
    }
}
