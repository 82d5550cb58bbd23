// Stand-in for the target-tooltip library's Tooltip.Builder (not served on Maven Central): the
// settings the app gives a tooltip before TooltipPopup shows it.
package tooltip;

import android.view.View;

import it.sephiroth.android.library.tooltip.Tooltip;

public final class TooltipBuilder {
    public View anchorView;
    public Tooltip.Gravity gravity = Tooltip.Gravity.BOTTOM;
    public int closePolicy;
    public long showDuration;
    public boolean enabled;
    public int maxWidth;
    public boolean showArrow = true;
    public long fadeDuration;
    public int styleRes;
    public CharSequence text;
}
