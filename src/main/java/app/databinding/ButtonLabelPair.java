package app.databinding;

import android.widget.TextView;

import binding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Holds a button and its label. It has no observable fields or flag tracking.
 */
public final class ButtonLabelPair implements ViewBinding {

    public final MaterialButton button;

    public final TextView label;

    public ButtonLabelPair(MaterialButton button, TextView label) {
        this.button = button;
        this.label = label;
    }

}
