/*
 * Spinner adapter variant that only draws the prompt row: asking for any position whose view type
 * is not -1 throws. The prompt row hides the avatar icon and shows the prompt text in the prompt
 * color, at the large text size.
 */
package app.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavan.protection24.R;

public final class EmptyItemFactory extends PromptSpinnerAdapter {
    @Override // app.actions.PromptSpinnerAdapter
    public final View getCustomView(int position, View convertView, ViewGroup parent, boolean isDropDownView) {
        if (getItemViewType(position) != -1) {
            // Throwing null raises a NullPointerException, so a request for a non-prompt row fails
            // at once.
            throw null;
        }
        return createPromptView(parent, isDropDownView);
    }

    @Override // app.actions.PromptSpinnerAdapter
    public final View createPromptView(ViewGroup parent, boolean isDropDownView) {
        Context context = this.context;
        View itemView = LayoutInflater.from(context).inflate(this.promptLayout, parent, false);
        itemView.findViewById(R.id.avatar_icon).setVisibility(8);
        TextView text = (TextView) itemView.findViewById(R.id.avatar_label);
        text.setText(this.prompt);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size returned by
        // getDimensionPixelSize.
        text.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.text_size_large));
        text.setTextColor(this.promptTextColor);
        // Tags the label with the same -1 that getCustomView accepts as the prompt view type.
        text.setTag(-1);
        return itemView;
    }

    protected EmptyItemFactory() {
        super(null, null, null, 0, 0, 0);
    }
}
