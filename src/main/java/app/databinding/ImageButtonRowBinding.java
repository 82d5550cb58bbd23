package app.databinding;

import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the icon and the action button as passed in, with no lookup or null check.
 */
public final class ImageButtonRowBinding implements r3.a_2 {
   public final ImageView iconImage;
   public final MaterialButton actionButton;

   public ImageButtonRowBinding(ImageView iconImage, MaterialButton actionButton) {
      this.iconImage = iconImage;
      this.actionButton = actionButton;
   }
}
