/*
 * Holds a toolbar, two buttons, a presenter and a loaded flag for a BaseActivity screen; it adds
 * no behaviour of its own.
 */
package activitybase;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import app.ui2.BaseActivity;

import app.ui.AppPreferences;

public class ToolbarButtonFragment extends BaseActivity {

    public MaterialButton secondaryButton;
    public MaterialButton primaryButton;
    public Toolbar toolbar;
    public AppPreferences presenter;
    public boolean loaded;
}
