/*
 * Binds the error-state layout under a RelativeLayout root, keeping its footer text and main
 * button. bind requires five views, in the order error animation, footer, main button, subtitle,
 * title, yet stores only the footer and button; the rest are checked for presence and then
 * dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class ErrorStateBinding implements androidx.viewbinding.ViewBinding {
   public final TextView footerText;
   public final MaterialButton mainButton;

   private final RelativeLayout rootView;

   public ErrorStateBinding(RelativeLayout rootView, TextView footerText, MaterialButton mainButton) {
       this.rootView = rootView;
      this.footerText = footerText;
      this.mainButton = mainButton;
   }

   @Override
   public RelativeLayout getRoot() {
       return rootView;
   }

   public static ErrorStateBinding bind(View rootView) {
      // viewId advances with each successful lookup, so on failure it names the first missing
      // view; e.g. with the animation, footer and button present but no subtitle, the message
      // names subtitle.
      int viewId = R.id.anim_error;
      LottieAnimationView animError = (LottieAnimationView)ViewBindings.findChildViewById(rootView, viewId);
      if (animError != null) {
         viewId = R.id.footer;
         TextView footerText = (TextView)ViewBindings.findChildViewById(rootView, viewId);
         if (footerText != null) {
            viewId = R.id.main_button;
            MaterialButton mainButton = (MaterialButton)ViewBindings.findChildViewById(rootView, viewId);
            if (mainButton != null) {
               viewId = R.id.subtitle;
               TextView subtitle = (TextView)ViewBindings.findChildViewById(rootView, viewId);
               if (subtitle != null) {
                  viewId = R.id.title;
                  TextView title = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                  if (title != null) {
                     // The given view must be a RelativeLayout, or this cast throws
                     // ClassCastException.
                     RelativeLayout rootLayout = (RelativeLayout)rootView;
                     return new ErrorStateBinding(rootLayout, footerText, mainButton);
                  }
               }
            }
         }
      }

      // getResourceName gives the id's full package:type/name form for the message.
      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
