package app.databinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a single MaterialButton passed in by the caller; nothing is looked up.
 */
public final class ButtonBinding implements r3.a_2 {
  public final MaterialButton button;

  public ButtonBinding(MaterialButton button) {
    this.button = button;
  }

}
