/*
 * Holds the icon and text label of a list item so callers skip repeated id lookups. The
 * constructor stores the views it is given, and bind finds them, checking the icon before the
 * label.
 */
package app.databinding;

import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemImageTextBinding implements ViewBinding {
       public final ImageView icon;
       public final TextView label;

       private final View rootView;

       public ItemImageTextBinding(View rootView, ImageView icon,
           TextView label) {
           this.rootView = rootView;
           this.icon = icon;
           this.label = label;
        }

       @Override
       public View getRoot() {
           return rootView;
       }

       /**
        * Looks the views up under rootView in turn; the first one missing throws, naming its id.
        */
       public static ItemImageTextBinding bind(View rootView) {
              int id;
              // The return is reached only when both views are found. Any break skips it and lands
              // on the throw, with id naming the child that was missing.
              missingId: {
                     id = R.id.icon;
                     ImageView icon = ViewBindings.findChildViewById(rootView, id);
                     if (icon == null) {
                            break missingId;
                     }

                     id = R.id.title;
                     TextView title = ViewBindings.findChildViewById(rootView, id);
                     if (title == null) {
                            break missingId;
                     }

                     // The view whose id is title fills the label field, and the view whose id is
                     // icon fills icon.
                     return new ItemImageTextBinding((View) rootView, icon, title);
              }
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       }
}
