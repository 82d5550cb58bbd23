/*
 * Adds to FrameLayout a generic findView that returns findViewById's result as whatever view type
 * the caller expects.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class WidgetFrameLayout extends FrameLayout {

    public WidgetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException where the caller
     * assigns the result, and a missing id gives null.
     */
    public <T extends View> T findView(int resourceId) {
        return (T) findViewById(resourceId);
    }

}
