package app.databinding;

import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import r3.a_2;

/**
 * Holds the icon and button of the layout, both final after construction.
 */
public final class IconButtonBinding implements a_2 {
    public final ImageView iconView;

    public final MaterialButton actionButton;

    public IconButtonBinding(ImageView iconView, MaterialButton actionButton) {
        this.iconView = iconView;
        this.actionButton = actionButton;
    }
}
