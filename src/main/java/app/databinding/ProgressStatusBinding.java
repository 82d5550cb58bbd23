package app.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalverel.rasel.rdxTextView.RDxTextView;

import app.layouts.LayoutBinding;

/**
 * Holds the progress bar, the RDxTextView message and the status text of one progress layout.
 */
public final class ProgressStatusBinding implements LayoutBinding {

    public final ProgressBar progressBar;

    public final RDxTextView messageText;

    public final TextView statusText;

    public ProgressStatusBinding(ProgressBar progressBar,
                                 RDxTextView messageText, TextView statusText) {
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.statusText = statusText;
    }
}
