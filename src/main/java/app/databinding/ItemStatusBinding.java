package app.databinding;

import android.widget.FrameLayout;

import app.viewbinding.LayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Plain holder for the four views of a status item. It has no view model and no update logic.
 */
public final class ItemStatusBinding implements LayoutBinding {
  public final MaterialTextView messageText;

  public final LottieAnimationView animationView;

  public final MaterialTextView titleText;

  public final FrameLayout container;

  public ItemStatusBinding(MaterialTextView messageText, LottieAnimationView animationView,
      MaterialTextView titleText, FrameLayout container) {
    this.messageText = messageText;
    this.animationView = animationView;
    this.titleText = titleText;
    this.container = container;
  }
}
