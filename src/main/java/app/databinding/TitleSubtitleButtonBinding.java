/*
 * Binds a RelativeLayout with a Lottie error animation, a main button and title and subtitle
 * texts. bind checks all four children and keeps the button and both texts. It throws a
 * NullPointerException naming the resource of the first missing one.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

public final class TitleSubtitleButtonBinding implements androidx.viewbinding.ViewBinding {
  public final MaterialButton button;

  public final TextView subtitleView;

  public final TextView titleView;

  private final RelativeLayout rootView;

  public TitleSubtitleButtonBinding(RelativeLayout rootView, MaterialButton button, TextView subtitleView, TextView titleView) {
      this.rootView = rootView;
    this.button = button;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public RelativeLayout getRoot() {
      return rootView;
  }

  public static TitleSubtitleButtonBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported
    int id;
    missingId: {
      // The error animation is required for the bind to succeed but is not stored in the binding.
      id = R.id.error;
      LottieAnimationView error = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.main_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root of any other type fails this cast after all children were found.
      RelativeLayout root = (RelativeLayout) rootView;
      return new TitleSubtitleButtonBinding(root, button, subtitleView, titleView);
    }
    // getResourceName gives the full resource name of the id that was not found, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
