/*
 * Pairs an icon image and a material button with the view they sit under; getRoot hands back that
 * view, and the constructor takes all three as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

public final class ImageButtonRowBinding implements androidx.viewbinding.ViewBinding {
   public final ImageView iconImage;
   public final MaterialButton actionButton;

   private final View rootView;

   public ImageButtonRowBinding(View rootView, ImageView iconImage, MaterialButton actionButton) {
       this.rootView = rootView;
      this.iconImage = iconImage;
      this.actionButton = actionButton;
   }

   @Override
   public View getRoot() {
       return rootView;
   }
}
