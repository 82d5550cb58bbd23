package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import viewbinding.ViewBinding;

/**
 * Holds the icon and label of an image-with-text item; it performs no lookup itself.
 */
public final class ItemImageTextBinding implements ViewBinding {
       public final ImageView icon;
       public final TextView label;

       public ItemImageTextBinding(
           ImageView icon,
           TextView label) {
           this.icon = icon;
           this.label = label;
        }
}
