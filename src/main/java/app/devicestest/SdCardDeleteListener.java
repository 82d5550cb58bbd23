/*
 * Handles the confirming click of an SD-card recordings deletion dialog. It sends a delete request
 * for the record ids given at construction through the parent fragment's API client, and the
 * clicked button index is not used.
 */
package app.devicestest;

import android.content.DialogInterface;

import app.ui2.AppFragment;

import com.tordavan.epsmobile.models.sdcard.SdCardRecordsDeletionRequest;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.VoidCallback;

import java.util.ArrayList;
import java.util.List;

public final class SdCardDeleteListener implements DialogInterface.OnClickListener {
    public final JournalSdCardFragment parentFragment;
    public final List recordIds;

    public SdCardDeleteListener(JournalSdCardFragment journalSdCardFragment, ArrayList arrayList) {
        this.parentFragment = journalSdCardFragment;
        this.recordIds = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultValue = JournalSdCardFragment.DEFAULT_VALUE;
        AppFragment fragment = this.parentFragment;
        EpsApiClient epsApiClient = fragment.apiClient;
        // When the session has expired, no request is sent, yet loading is still shown below.
        if (!epsApiClient.isSessionExpired()) {
            epsApiClient.apiService.deleteSdCardRecords(new SdCardRecordsDeletionRequest(EpsRequestManager.getSessionId(), this.recordIds))
                    .enqueue(new VoidCallback(epsApiClient));
        }
        fragment.showLoading();
    }
}
