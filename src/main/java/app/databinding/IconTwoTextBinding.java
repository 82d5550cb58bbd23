/*
 * Binds a layout of one icon and two texts: bind() finds each view under the root by id, then
 * builds the binding with the root, and getRoot hands that root back.
 */
package app.databinding;

import android.widget.RelativeLayout;
import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view holder with an icon view and two text views for primary text and secondary text.
 */
public final class IconTwoTextBinding implements androidx.viewbinding.ViewBinding {

    // views
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    private final View rootView;

    public IconTwoTextBinding(View rootView, ImageView iconView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static IconTwoTextBinding bind(View rootView) {
        int id;
        // A break leaves the block with id still holding the view just tried, which skips the
        // return and reaches the throw.
        missingId: {
            // The icon_remove view becomes iconView.
            id = R.id.icon_remove;
            ImageView iconRemove = ViewBindings.findChildViewById(rootView, id);
            if (iconRemove == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException; title and
            // subtitle are swapped here to fit the constructor's parameter order.
            return new IconTwoTextBinding((RelativeLayout) rootView, iconRemove, title, subtitle);
        }
        // getResourceName gives the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
