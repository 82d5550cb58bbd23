/*
 * Once the server accepts the request, saves a public-recording authorization built from the
 * status and recording id given at construction, then posts DeclarationStatusEvent. Unlike most
 * callbacks here, an error response only posts the event built with 0 and does not call
 * handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.video.PublicFilmStatus;

import events.DeclarationStatusEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class PublicRecordingAuthCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    public final PublicFilmStatus status;
    /**
     * A boxed Long, passed unchanged to toPublicRecordingAuthorization.
     */
    public final Long recordingId;

    public PublicRecordingAuthCallback(EpsApiClient client, PublicFilmStatus status, Long recordingId) {
        client.super();
        this.client = client;
        this.status = status;
        this.recordingId = recordingId;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            client.sessionPreferences.setPublicRecordingAuthorization(status.toPublicRecordingAuthorization(recordingId));
            client.eventBus.post(new DeclarationStatusEvent());
        } else {
            client.eventBus.post(new DeclarationStatusEvent(0));
        }
    }
}
