/*
 * Holds the views of a list row, a title with an image on each side, and returns the row's root
 * view through ViewBinding. All fields are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemViewHolder implements ViewBinding {

    public final ImageView leadingImage;

    public final ImageView trailingImage;

    public final TextView titleText;

    private final View rootView;

    public ItemViewHolder(View rootView, ImageView leadingImage, ImageView trailingImage, TextView titleText) {
        this.rootView = rootView;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
