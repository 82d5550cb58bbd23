/*
 * Holds the root view of a status item together with its message and title text views, an
 * animation view and a container. getRoot returns the view passed in, and the fields only keep the
 * references the caller supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemStatusBinding implements ViewBinding {
  public final MaterialTextView messageText;

  public final LottieAnimationView animationView;

  public final MaterialTextView titleText;

  public final FrameLayout container;

  private final View rootView;

  public ItemStatusBinding(View rootView, MaterialTextView messageText, LottieAnimationView animationView,
      MaterialTextView titleText, FrameLayout container) {
      this.rootView = rootView;
    this.messageText = messageText;
    this.animationView = animationView;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  public View getRoot() {
      return rootView;
  }
}
