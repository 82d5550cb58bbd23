/*
 * Handles the confirming button of a dialog by sending the chosen declaration status and date to
 * the API for the current session, with a progress dialog shown while the request runs.
 */
package activitybase;

import android.content.DialogInterface;

import com.tordavan.epsmobile.activities.CerfaDeclarationActivity_;
import com.tordavan.epsmobile.models.video.ProVideoCerfaStatus;
import com.tordavan.epsmobile.models.video.PublicFilmStatus;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.PublicRecordingAuthCallback;

import app.ui2.BaseActivity;

public final class CerfaSubmitClickListener implements DialogInterface.OnClickListener {
    public final CerfaDeclarationScreen activity;
    public final Long declarationDate;
    public final PublicFilmStatus status;

    public CerfaSubmitClickListener(CerfaDeclarationActivity_ cerfaDeclarationActivity_, PublicFilmStatus publicFilmStatus, Long date) {
        this.activity = cerfaDeclarationActivity_;
        this.status = publicFilmStatus;
        this.declarationDate = date;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((BaseActivity) this.activity).showProgressDialog(null, null);
        EpsApiClient epsApiClient = this.activity.networkClient;
        // With an expired session no request is sent.
        if (!epsApiClient.isSessionExpired()) {
            epsApiClient.apiService.updateProVideoCerfa(new ProVideoCerfaStatus(EpsRequestManager.getSessionId(), this.status, this.declarationDate)).enqueue(new PublicRecordingAuthCallback(epsApiClient, this.status, this.declarationDate));
        }
    }
}
