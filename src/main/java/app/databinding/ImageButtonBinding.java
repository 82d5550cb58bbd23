package app.databinding;

import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBinding;

/**
 * Holds an icon next to a MaterialButton; both are passed in and never reassigned.
 */
public final class ImageButtonBinding implements ViewBinding {
       public final ImageView icon;
       public final MaterialButton button;

       public ImageButtonBinding(
           ImageView icon,
           MaterialButton button) {
           this.icon = icon;
           this.button = button;
        }
}
