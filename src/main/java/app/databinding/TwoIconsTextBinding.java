package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view holder with two icon views and a title.
 */
public final class TwoIconsTextBinding implements r3.a_2 {

    // views
    public final ImageView firstIconView;
    public final ImageView secondIconView;
    public final TextView labelText;

    /**
     * Stores the given views as they are. Arguments must come first icon, second icon, then label.
     */
    public TwoIconsTextBinding(ImageView firstIconView, ImageView secondIconView, TextView labelText) {
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.labelText = labelText;
    }
}
