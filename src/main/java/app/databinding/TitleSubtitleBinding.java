package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds both text views as passed in; nothing here checks them for null.
 */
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
}
