/*
 * A plain view binding that holds a root view, three text views and an icon, exactly as passed to
 * the constructor. It does no data binding, observing or rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 implements androidx.viewbinding.ViewBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    public final ImageView iconView;

    public final TextView trailingText;

    private final View rootView;

    public ItemViewHolder2(View rootView, TextView primaryText,
                           TextView secondaryText,
                           ImageView iconView,
                           TextView trailingText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconView = iconView;
        this.trailingText = trailingText;
    }

    @Override
    public View getRoot() {
        // Returns the view given to the constructor, unchanged.
        return rootView;
    }

}
