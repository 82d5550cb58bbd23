package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for four item views. It stores them as given, with no binding logic and no null
 * checks.
 */
public final class ItemViewHolder2 implements r3.a_2 {
    public final TextView primaryText;

    public final TextView secondaryText;

    public final ImageView iconView;

    public final TextView trailingText;

    public ItemViewHolder2(TextView primaryText,
                           TextView secondaryText,
                           ImageView iconView,
                           TextView trailingText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconView = iconView;
        this.trailingText = trailingText;
    }

}
