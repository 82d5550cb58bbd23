package app.databinding;

import android.widget.ImageView;

/**
 * Holds a single ImageView passed in by the caller; nothing is looked up.
 */
public final class ImageViewBinding implements r3.a_2 {
  public final ImageView imageView;

  public ImageViewBinding(ImageView imageView) {
    this.imageView = imageView;
  }

}
