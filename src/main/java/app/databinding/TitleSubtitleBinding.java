/*
 * Binds a title and subtitle pair whose root is a ConstraintLayout. bind looks up subtitle first
 * and title second, then passes them to the constructor in the opposite order, title before
 * subtitle.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

public final class TitleSubtitleBinding implements androidx.viewbinding.ViewBinding {
   public final TextView titleText;
   public final TextView subtitleText;

   private final View rootView;

   public TitleSubtitleBinding(View rootView, TextView titleText, TextView subtitleText) {
       this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @Override
   public View getRoot() {
       return rootView;
   }

   /**
    * Looks the views up under rootView in turn; the first one missing throws, naming its id.
    */
   public static TitleSubtitleBinding bind(View rootView) {
      // Holds the id under lookup so the message after the block names the missing view; e.g. a
      // missing subtitle is reported even if title is missing too.
      int id;
      missingId: {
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

         // The root must be a ConstraintLayout or this cast throws, though it is then kept only as
         // a View.
         return new TitleSubtitleBinding((ConstraintLayout) rootView, title, subtitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
