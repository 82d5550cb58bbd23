/*
 * Binds a RelativeLayout row holding a CheckableImageView and title and subtitle texts. bind finds
 * each child by id under the root and returns a binding that keeps all three as fields. A lookup
 * that finds nothing ends in a NullPointerException naming the resource.
 */
package app.databinding;

import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.login.view.CheckableImageView;

public final class CheckableImageBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final CheckableImageView checkIcon;

  public final TextView subtitleView;

  public final TextView titleView;

  public CheckableImageBinding(RelativeLayout rootView, CheckableImageView checkIcon,
      TextView subtitleView, TextView titleView) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public RelativeLayout getRoot() {
      return rootView;
  }

  /**
   * Looks the views up under rootView in turn; the first one missing throws, naming its id.
   */
  public static CheckableImageBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the throw below, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.icon_check;
      CheckableImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails here with a
      // ClassCastException even when all three children exist.
      return new CheckableImageBinding((RelativeLayout) rootView, iconCheck, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
