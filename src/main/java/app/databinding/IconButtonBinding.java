/*
 * Holds a root view with an image view and a material button, all passed in by the caller, and
 * returns the root through getRoot as ViewBinding requires.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class IconButtonBinding implements ViewBinding {
    public final ImageView iconView;

    public final MaterialButton actionButton;

    private final View rootView;

    public IconButtonBinding(View rootView, ImageView iconView, MaterialButton actionButton) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
