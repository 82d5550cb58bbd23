/*
 * Holds an icon and a button under a root view. It does no lookups itself: it keeps whatever views
 * the caller passes and returns the given root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ImageButtonBinding implements ViewBinding {
       public final ImageView icon;
       public final MaterialButton button;

       private final View rootView;

       public ImageButtonBinding(View rootView, ImageView icon,
           MaterialButton button) {
           this.rootView = rootView;
           this.icon = icon;
           this.button = button;
        }

       @Override
       public View getRoot() {
           return rootView;
       }
}
