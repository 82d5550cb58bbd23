/*
 * Holds a root view and its single button so callers can reach the button directly.
 */
package app.databinding;

import android.view.View;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class SecondaryButtonBinding implements ViewBinding {

    public final MaterialButton button;

    private final View rootView;

    public SecondaryButtonBinding(View rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
