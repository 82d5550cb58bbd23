package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.protection24.R;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.material.button.MaterialButton;

/**
 * Plain view binding that keeps the button, the subtitle and the title.
 */
public final class TitleSubtitleButtonBinding implements r3.a_2 {
  public final MaterialButton button;

  public final TextView subtitleView;

  public final TextView titleView;

  public TitleSubtitleButtonBinding(MaterialButton button, TextView subtitleView, TextView titleView) {
    this.button = button;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * The error animation is required too, though it is not kept. Lookups run in the order error,
   * main button, subtitle, title, and the first missing view throws NullPointerException naming
   * its resource.
   */
  public static TitleSubtitleButtonBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported
    int id;
    missingId: {
      id = R.id.error;
      LottieAnimationView error = (LottieAnimationView) w0_2.E(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.main_button;
      MaterialButton button = (MaterialButton) w0_2.E(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = (TextView) w0_2.E(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = (TextView) w0_2.E(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;
      return new TitleSubtitleButtonBinding(button, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
