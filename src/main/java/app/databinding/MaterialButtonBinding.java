package app.databinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the button as passed in; there is no lookup or null check here.
 */
public final class MaterialButtonBinding implements r3.a_2 {
   public final MaterialButton button;

   public MaterialButtonBinding(MaterialButton button) {
      this.button = button;
   }
}
