/*
 * Holds a root view with its button and switch, so callers reach both children without lookups.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonSwitchBinding implements ViewBinding {

    public final MaterialButton button;

    public final SwitchCompat toggle;

    /**
     * Returned as given by getRoot; the constructor does no check.
     */
    private final View rootView;

    public ButtonSwitchBinding(View rootView, MaterialButton button, SwitchCompat toggle) {
        this.rootView = rootView;
        this.button = button;
        this.toggle = toggle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
