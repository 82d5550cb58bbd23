package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Horizontal bar of the temperature and water lists. The view's background is the bar's colour;
 * the bar part takes the given share of the width and the rest is covered. The value and unit show
 * inside the bar when it takes at least half the width, beside it otherwise.
 */
public class ProportionBarView extends LinearLayout {

    public TextView unitView;
    public TextView unitView2;
    public TextView valueView;
    public TextView valueView2;
    public LinearLayout layout;
    public LinearLayout secondLayout;
    public View horizontalBarLayout;

    public ProportionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
        unitView2.setText(unit);
    }

    /**
     * At most two decimals, no trailing zeros: 21.5 shows "21.5", 2500 shows "2500".
     */
    public void setValue(float value) {
        String text = new DecimalFormat("0.##").format(value);
        valueView.setText(text);
        valueView2.setText(text);
    }

    /**
     * The share is clamped to 0..1; a share that is not a number (0 / 0) counts as empty.
     */
    public void setBarWeight(float weight) {
        float share = Float.isNaN(weight) ? 0f : Math.max(0f, Math.min(1f, weight));
        setWeight(layout, share);
        setWeight(secondLayout, 1f - share);
        boolean inside = share >= 0.5f;
        valueView.setVisibility(inside ? View.VISIBLE : View.INVISIBLE);
        unitView.setVisibility(inside ? View.VISIBLE : View.INVISIBLE);
        valueView2.setVisibility(inside ? View.INVISIBLE : View.VISIBLE);
        unitView2.setVisibility(inside ? View.INVISIBLE : View.VISIBLE);
    }

    private static void setWeight(View part, float weight) {
        ViewGroup.LayoutParams params = part.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            part.setLayoutParams(params);
        }
    }
}
