package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view holder with an icon view and two text views for primary text and secondary text.
 */
public final class IconTwoTextBinding implements r3.a_2 {

    // views
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Title comes before subtitle here, unlike the field order, so pass arguments by this
     * signature.
     */
    public IconTwoTextBinding(ImageView iconView, TextView titleText, TextView subtitleText) {
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
