package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import viewbinding.ViewBinding;

/**
 * Holds the leading image, trailing image and title views, each final and set only by the
 * constructor.
 */
public final class ItemViewHolder implements ViewBinding {

    public final ImageView leadingImage;

    public final ImageView trailingImage;

    public final TextView titleText;

    public ItemViewHolder(ImageView leadingImage, ImageView trailingImage, TextView titleText) {
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.titleText = titleText;
    }
}
