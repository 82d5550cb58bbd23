/*
 * Binds a RelativeLayout holding an image, a main button and title and subtitle texts, but keeps
 * only the button. bind requires all four children before it builds the binding, and a missing one
 * ends in a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

public final class MainButtonBinding implements androidx.viewbinding.ViewBinding {
  public final MaterialButton button;

  private final RelativeLayout rootView;

  public MainButtonBinding(RelativeLayout rootView, MaterialButton button) {
      this.rootView = rootView;
    this.button = button;
  }

  @Override
  public RelativeLayout getRoot() {
      return rootView;
  }

  public static MainButtonBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported
    int id;
    missingId: {
      // The image, subtitle and title are looked up only to check that they exist; none of them is
      // stored in the binding.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even after every child was found.
      RelativeLayout root = (RelativeLayout) rootView;
      return new MainButtonBinding(root, button);
    }
    // getResourceName turns the id of the view not found into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
