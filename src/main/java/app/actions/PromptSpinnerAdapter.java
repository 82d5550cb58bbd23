/*
 * Wraps a SpinnerAdapter so that, when a prompt is given, position 0 shows the prompt and every
 * delegate item moves down by one. Each position-based method subtracts one before asking the
 * delegate, and position -1 after that shift marks the prompt. The prompt view is tagged with -1
 * so getCustomView never passes it to the delegate as a recycled view.
 */
package app.actions;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.tordavan.protection24.R;

public class PromptSpinnerAdapter extends BaseAdapter {

    public final SpinnerAdapter delegate;

    public final Context context;

    public final CharSequence prompt;

    /**
     * The custom layouts are used only when both are nonzero. promptTextColor is a color value
     * passed straight to setTextColor.
     */
    public final int promptLayout, dropDownLayout, promptTextColor;

    public PromptSpinnerAdapter(SpinnerAdapter delegate, Context context,
                                CharSequence prompt, int promptLayout, int dropDownLayout,
                                int promptTextColor) {
        super();
        this.delegate = delegate;
        this.context = context;
        this.prompt = prompt;
        this.promptLayout = promptLayout;
        this.dropDownLayout = dropDownLayout;
        this.promptTextColor = promptTextColor;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent, boolean dropdown) {
        View view = null;
        // -1 is the view type AdapterView skips when recycling, so the prompt gets a fresh view.
        if (getItemViewType(position) == -1) {
            view = createPromptView(parent, dropdown);
        } else {
            // Never recycle the prompt view for a regular item
            if (convertView != null && (convertView.getTag() == null
                    || !(convertView.getTag() instanceof Integer) || ((Integer) convertView.getTag())
                    .intValue() == -1)) {
                // This also drops any view whose tag is missing or not an Integer, so the delegate
                // only receives a convertView tagged with an Integer other than -1.
                convertView = null;
            }

            if (prompt != null) {
                // With a prompt and a delegate of 3 items, position 2 here asks the delegate for
                // item 1.
                position--;
            }
            if (dropdown) {
                view = delegate.getDropDownView(position, convertView, parent);
            } else {
                view = delegate.getView(position, convertView, parent);
            }
        }

        return view;
    }

    public View createPromptView(ViewGroup parent, boolean dropdown) {
        int layoutId;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Without both layouts, the platform spinner layouts are used. Whichever layout is chosen,
        // its root must be a TextView for the cast below.
        if (promptLayout != 0 && dropDownLayout != 0) {
            layoutId = dropdown ? dropDownLayout : promptLayout;
        } else {
            layoutId = dropdown ? android.R.layout.simple_spinner_dropdown_item
                    : android.R.layout.simple_spinner_item;
        }
        TextView view = (TextView) inflater.inflate(layoutId, parent, false);
        view.setText(prompt);
        // The size is given in pixels because getDimensionPixelSize has already converted the
        // dimension.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.text_size_large));
        view.setTextColor(promptTextColor);
        view.setTag(Integer.valueOf(-1));

        return view;
    }

    public final int getCount() {
        int count = delegate.getCount();
        // A prompt adds one row: 3 delegate items give a count of 4.
        return prompt == null ? count : count + 1;
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, true);
    }

    public final Object getItem(int position) {
        if (prompt != null) {
            position--;
        }
        // The prompt text itself is the item at position 0, and getItemId returns 0 for it.
        return position == -1 ? prompt : delegate.getItem(position);
    }

    public final long getItemId(int position) {
        if (prompt != null) {
            position--;
        }
        return position == -1 ? 0 : delegate.getItemId(position);
    }

    public final int getItemViewType(int position) {
        if (prompt != null) {
            position--;
        }
        return position == -1 ? -1 : delegate.getItemViewType(position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, false);
    }

    public final int getViewTypeCount() {
        return 1;
    }

}
