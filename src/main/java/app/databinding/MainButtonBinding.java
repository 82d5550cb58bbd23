package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.protection24.R;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.material.button.MaterialButton;

/**
 * Plain view binding that keeps only the main button.
 */
public final class MainButtonBinding implements r3.a_2 {
  public final MaterialButton button;

  public MainButtonBinding(MaterialButton button) {
    this.button = button;
  }

  /**
   * The image, button, subtitle and title must all exist under rootView, even though only the
   * button is kept. The first missing one throws, naming its resource.
   */
  public static MainButtonBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) w0_2.E(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_button;
      MaterialButton button = (MaterialButton) w0_2.E(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) w0_2.E(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) w0_2.E(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;
      return new MainButtonBinding(button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
