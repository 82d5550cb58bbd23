package app.databinding;

import android.widget.RelativeLayout;

import app.viewbinding.LayoutBinding;

/**
 * Holds the top and bottom layouts. Both fields are set once and never change.
 */
public final class DualLayoutBinding implements LayoutBinding {
  public final RelativeLayout bottomLayout;

  public final RelativeLayout topLayout;

  public DualLayoutBinding(RelativeLayout bottomLayout, RelativeLayout topLayout) {
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
  }
}
