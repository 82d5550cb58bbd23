/*
 * Pairs a root view with one MaterialButton as a view binding; it has no bind method, so callers
 * build it from both views, and getRoot returns the stored root.
 */
package app.databinding;

import android.view.View;
import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements androidx.viewbinding.ViewBinding {
  public final MaterialButton button;

  private final View rootView;

  public ButtonBinding(View rootView, MaterialButton button) {
      this.rootView = rootView;
    this.button = button;
  }

  @Override
  public View getRoot() {
      return rootView;
  }

}
