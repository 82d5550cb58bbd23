/*
 * Wraps a single material button with the view it sits under, which getRoot returns; the
 * constructor stores both without checking them.
 */
package app.databinding;

import android.view.View;
import com.google.android.material.button.MaterialButton;

public final class MaterialButtonBinding implements androidx.viewbinding.ViewBinding {
   public final MaterialButton button;

   private final View rootView;

   public MaterialButtonBinding(View rootView, MaterialButton button) {
       this.rootView = rootView;
      this.button = button;
   }

   @Override
   public View getRoot() {
       return rootView;
   }
}
