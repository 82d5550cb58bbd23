package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import viewbinding.ViewBinding;

/**
 * Holds an icon and three text views. The constructor takes them in alphabetical order, subtitle
 * before title, so callers must match it.
 */
public final class ImageThreeTextBinding implements ViewBinding {
       public final ImageView icon;
       public final TextView subtitleView;
       public final TextView titleView;
       public final TextView valueView;

       public ImageThreeTextBinding(
           ImageView icon,
           TextView subtitleView,
           TextView titleView,
           TextView valueView) {
           this.icon = icon;
           this.subtitleView = subtitleView;
           this.titleView = titleView;
           this.valueView = valueView;
        }
}
