package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class ErrorStateBinding implements r3.a_2 {
   public final TextView footerText;
   public final MaterialButton mainButton;

   public ErrorStateBinding(TextView footerText, MaterialButton mainButton) {
      this.footerText = footerText;
      this.mainButton = mainButton;
   }

   /**
    * Checks five views in order but keeps only the footer and the main button; the others just
    * have to exist. viewId is updated before each lookup, so the exception names the first view
    * that came back null.
    */
   public static ErrorStateBinding bind(View rootView) {
      int viewId = R.id.anim_error;
      LottieAnimationView animError = (LottieAnimationView)com.google.android.gms.internal.measurement.w0_2.E(rootView, viewId);
      if (animError != null) {
         viewId = R.id.footer;
         TextView footerText = (TextView)com.google.android.gms.internal.measurement.w0_2.E(rootView, viewId);
         if (footerText != null) {
            viewId = R.id.main_button;
            MaterialButton mainButton = (MaterialButton)com.google.android.gms.internal.measurement.w0_2.E(rootView, viewId);
            if (mainButton != null) {
               viewId = R.id.subtitle;
               TextView subtitle = (TextView)com.google.android.gms.internal.measurement.w0_2.E(rootView, viewId);
               if (subtitle != null) {
                  viewId = R.id.title;
                  TextView title = (TextView)com.google.android.gms.internal.measurement.w0_2.E(rootView, viewId);
                  if (title != null) {
                     // The root must be a RelativeLayout, or this cast throws ClassCastException.
                     RelativeLayout rootLayout = (RelativeLayout)rootView;
                     return new ErrorStateBinding(footerText, mainButton);
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
