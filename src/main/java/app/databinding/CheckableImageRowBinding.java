package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.login.view.CheckableImageView;

/**
 * Holds the row's layout, check icon and label as passed in, with no lookup or null check.
 */
public final class CheckableImageRowBinding implements r3.a_2 {
   public final RelativeLayout rootLayout;
   public final CheckableImageView checkIcon;
   public final TextView labelText;

   public CheckableImageRowBinding(RelativeLayout rootLayout, CheckableImageView checkIcon, TextView labelText) {
      this.rootLayout = rootLayout;
      this.checkIcon = checkIcon;
      this.labelText = labelText;
   }
}
