/*
 * Holds a root view with a progress bar, a message text and a status text, so callers update all
 * three without lookups. getRoot returns the root as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalverel.rasel.rdxTextView.RDxTextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressStatusBinding implements ViewBinding {

    public final ProgressBar progressBar;

    public final RDxTextView messageText;

    public final TextView statusText;

    /**
     * Set once in the constructor; no check is made that it contains the other views.
     */
    private final View rootView;

    public ProgressStatusBinding(View rootView, ProgressBar progressBar,
                                 RDxTextView messageText, TextView statusText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
