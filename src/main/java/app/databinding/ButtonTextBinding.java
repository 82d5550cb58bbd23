package app.databinding;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the button and its label as passed in, without checking them.
 */
public final class ButtonTextBinding implements r3.a_2 {
   public final Button button;
   public final TextView label;

   public ButtonTextBinding(Button button, TextView label) {
      this.button = button;
      this.label = label;
   }
}
