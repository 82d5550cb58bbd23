/*
 * Wraps a root view and four of its children, an image and three text views, so callers reach them
 * through fields instead of repeated id lookups. The constructor only stores what it is given,
 * while bind finds the children and fails when the layout lacks one.
 */
package app.databinding;

import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageThreeTextBinding implements ViewBinding {
       public final ImageView icon;
       public final TextView subtitleView;
       public final TextView titleView;
       public final TextView valueView;

       private final View rootView;

       public ImageThreeTextBinding(View rootView, ImageView icon,
           TextView subtitleView,
           TextView titleView,
           TextView valueView) {
           this.rootView = rootView;
           this.icon = icon;
           this.subtitleView = subtitleView;
           this.titleView = titleView;
           this.valueView = valueView;
        }

       @Override
       public View getRoot() {
           return rootView;
       }

       /**
        * Looks the views up under rootView in turn; the first one missing throws, naming its id.
        */
       public static ImageThreeTextBinding bind(View rootView) {
              int id;
              // Each break leaves the block with id set to the view just tried. For example, if
              // avatar_icon is found but subtitle1 is not, id holds R.id.subtitle1 and the throw
              // names it, whether or not later views exist.
              missingId: {
                     id = R.id.avatar_icon;
                     ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
                     if (avatarIcon == null) {
                            break missingId;
                     }

                     id = R.id.subtitle1;
                     TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
                     if (subtitle1 == null) {
                            break missingId;
                     }

                     id = R.id.title;
                     TextView title = ViewBindings.findChildViewById(rootView, id);
                     if (title == null) {
                            break missingId;
                     }

                     id = R.id.subtitle2;
                     TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
                     if (subtitle2 == null) {
                            break missingId;
                     }

                     // Ids map to fields by position, not by name: subtitle1 becomes subtitleView,
                     // title becomes titleView and subtitle2 becomes valueView.
                     return new ImageThreeTextBinding((View) rootView, avatarIcon, subtitle1, title, subtitle2);
              }
              // getResourceName turns the numeric id into its package:type/name form, so the
              // message is readable.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       }
}
