/*
 * Holds a root view together with a MaterialButton and a TextView found inside it, and hands the
 * root back through getRoot as the ViewBinding contract requires.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class ButtonLabelPair implements ViewBinding {

    public final MaterialButton button;

    public final TextView label;

    private final View rootView;

    public ButtonLabelPair(View rootView, MaterialButton button, TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
