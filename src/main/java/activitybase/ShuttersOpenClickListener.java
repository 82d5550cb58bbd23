/*
 * On a dialog confirmation, shows a blocking progress dialog on the shutter screen and asks the
 * API to allow the shutters to open for the current session.
 */
package activitybase;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.tordavan.epsmobile.activities.ConfigurationShuttersActivity_;
import com.tordavan.epsmobile.network.AsyncPollingCallback;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;

public final class ShuttersOpenClickListener implements DialogInterface.OnClickListener {
    public final ShuttersConfigActivity activity;

    public ShuttersOpenClickListener(ConfigurationShuttersActivity_ configurationShuttersActivity_) {
        this.activity = configurationShuttersActivity_;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShuttersConfigActivity shuttersActivity = this.activity;
        ProgressDialog dialog = new ProgressDialog(shuttersActivity);
        // Stored on the activity so onAllowShuttersToOpenEvent can dismiss it when the answer
        // arrives.
        shuttersActivity.openProgressDialog = dialog;
        dialog.setTitle(R.string.ihm_toul_open_progress_title);
        shuttersActivity.openProgressDialog.setMessage(shuttersActivity.getString(R.string.ihm_global_wait));
        shuttersActivity.openProgressDialog.setIndeterminate(true);
        // Indeterminate and not cancelable, so the user cannot dismiss it before the answer.
        shuttersActivity.openProgressDialog.setCancelable(false);
        shuttersActivity.openProgressDialog.show();
        EpsApiClient epsApiClient = shuttersActivity.networkClient;
        // The request goes out only while the session is still valid.
        if (!epsApiClient.isSessionExpired()) {
            epsApiClient.apiService.getShuttersAllowOpen(EpsRequestManager.getSessionId()).enqueue(new AsyncPollingCallback(epsApiClient));
        }
    }
}
