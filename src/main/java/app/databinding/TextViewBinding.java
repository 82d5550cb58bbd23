/*
 * Binds a RelativeLayout row with an add icon and a title, keeping only the title as textView;
 * bind requires both children to be present.
 */
package app.databinding;

import android.widget.RelativeLayout;
import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextViewBinding implements androidx.viewbinding.ViewBinding {
  public final TextView textView;

  private final View rootView;

  public TextViewBinding(View rootView, TextView textView) {
      this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
      return rootView;
  }

  /**
   * Looks the views up under rootView in turn; the first one missing throws, naming its id.
   */
  public static TextViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The add icon must exist for the bind to succeed, though the binding does not keep it.
      id = R.id.icon_add;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout even though the field is typed as View.
      return new TextViewBinding((RelativeLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
