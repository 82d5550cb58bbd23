// Stand-in for the target-tooltip library's tooltip view (not served on Maven Central): shows the
// builder's text in a popup over its anchor, closed by a touch or after showDuration.
package tooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import it.sephiroth.android.library.tooltip.Tooltip;

public final class TooltipPopup {
    private final Context context;
    private final TooltipBuilder builder;

    public TooltipPopup(Context context, TooltipBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void show() {
        View anchor = builder.anchorView;
        if (!builder.enabled || anchor == null) {
            return;
        }
        TextView textView = new TextView(context, null, 0, builder.styleRes);
        textView.setText(builder.text);
        if (builder.maxWidth > 0) {
            textView.setMaxWidth(builder.maxWidth);
        }
        PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        textView.setOnClickListener(v -> popup.dismiss());
        if (builder.gravity == Tooltip.Gravity.CENTER) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = location[0] + (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
            int y = location[1] + (anchor.getHeight() - textView.getMeasuredHeight()) / 2;
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        } else {
            // This stub shows every gravity other than CENTER as a drop-down below the anchor,
            // whereas the library places the tooltip on the side the gravity names.
            popup.showAsDropDown(anchor);
        }
        if (builder.showDuration > 0) {
            anchor.postDelayed(popup::dismiss, builder.showDuration);
        }
    }
}
