/*
 * Binds a row made of a checkable icon and a title text inside a RelativeLayout. bind finds both
 * under the given view and wraps them, or throws if either is absent.
 */
package app.databinding;

import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.login.view.CheckableImageView;

public final class CheckableImageRowBinding implements androidx.viewbinding.ViewBinding {
   public final RelativeLayout rootLayout;
   public final CheckableImageView checkIcon;
   public final TextView labelText;

   public CheckableImageRowBinding(RelativeLayout rootLayout, CheckableImageView checkIcon, TextView labelText) {
      this.rootLayout = rootLayout;
      this.checkIcon = checkIcon;
      this.labelText = labelText;
   }

   @Override
   public RelativeLayout getRoot() {
       return rootLayout;
   }

   /**
    * Looks the views up under rootView in turn; the first one missing throws, naming its id.
    */
   public static CheckableImageRowBinding bind(View rootView) {
      // Holds the id under lookup, so after a break it names the view that was missing; e.g. when
      // icon_check is found but title is not, it is R.id.title.
      int id;
      missingId: {
         id = R.id.icon_check;
         CheckableImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
         if (iconCheck == null) {
            break missingId;
         }

         id = R.id.title;
         TextView title = ViewBindings.findChildViewById(rootView, id);
         if (title == null) {
            break missingId;
         }

         // The given view must itself be a RelativeLayout, else this cast throws
         // ClassCastException.
         return new CheckableImageRowBinding((RelativeLayout) rootView, iconCheck, title);
      }
      // getResourceName gives the id's full package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
