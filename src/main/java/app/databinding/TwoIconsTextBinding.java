/*
 * Wraps a layout of two icons and a label: bind() resolves the three views by id under the root
 * and passes them with the root to the constructor, and getRoot hands that root back.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view holder with two icon views and a title.
 */
public final class TwoIconsTextBinding implements androidx.viewbinding.ViewBinding {

    // views
    public final ImageView firstIconView;
    public final ImageView secondIconView;
    public final TextView labelText;

    private final View rootView;

    public TwoIconsTextBinding(View rootView, ImageView firstIconView, ImageView secondIconView, TextView labelText) {
        this.rootView = rootView;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static TwoIconsTextBinding bind(View rootView) {
        int id;
        // A break leaves the block with id still holding the view just tried, which skips the
        // return and reaches the throw.
        missingId: {
            // icon_remove becomes firstIconView, icon_smartphone becomes secondIconView and title
            // becomes labelText.
            id = R.id.icon_remove;
            ImageView iconRemove = ViewBindings.findChildViewById(rootView, id);
            if (iconRemove == null) {
                break missingId;
            }

            id = R.id.icon_smartphone;
            ImageView iconSmartphone = ViewBindings.findChildViewById(rootView, id);
            if (iconSmartphone == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TwoIconsTextBinding((ConstraintLayout) rootView, iconRemove, iconSmartphone, title);
        }
        // getResourceName gives the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
