package app.databinding;

import android.widget.TextView;

/**
 * Holds both text views as passed in; nothing here checks them for null.
 */
public final class TitleSubtitleBinding implements r3.a_2 {
   public final TextView titleText;
   public final TextView subtitleText;

   public TitleSubtitleBinding(TextView titleText, TextView subtitleText) {
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
