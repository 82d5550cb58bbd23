/*
 * Pairs a root view with one ImageView as a view binding; callers construct it directly, as it has
 * no bind method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewBinding implements androidx.viewbinding.ViewBinding {
  public final ImageView imageView;

  private final View rootView;

  public ImageViewBinding(View rootView, ImageView imageView) {
      this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public View getRoot() {
      return rootView;
  }

}
