/*
 * Holds the root view and its top and bottom RelativeLayouts for a two-part layout. getRoot
 * returns the view given to the constructor, and nothing here inflates or looks up views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
  public final RelativeLayout bottomLayout;

  public final RelativeLayout topLayout;

  private final View rootView;

  public DualLayoutBinding(View rootView, RelativeLayout bottomLayout, RelativeLayout topLayout) {
      this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
  }

  @Override
  public View getRoot() {
      return rootView;
  }
}
