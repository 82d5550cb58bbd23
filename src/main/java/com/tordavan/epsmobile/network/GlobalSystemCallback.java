/*
 * Handles the system status reply. While maintenance is in progress, or the shutter request is in
 * progress with the shutter subscription flag on, it schedules the same call again. Once both have
 * settled, it writes the protection state through the global status DAO, saves the shutter state
 * in the homepage repository and posts GlobalStateEvent(false). A bad reply or a transport failure
 * clears statusRequested and posts GlobalStateEvent(true). The DAO and the repository are looked
 * up through Hilt entry points from the client's context.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.features.protection.data.model.entities.MaintenanceState;
import com.tordavan.epsmobile.models.RequestState;
import com.tordavan.epsmobile.models.global.GlobalSystemResponse;

import java.net.UnknownHostException;

import entrypoints.GlobalStatusEntryPoint;
import entrypoints.RepositoryEntryPoint;
import app.theme.FeatureFlags;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Repeats the status call while maintenance or the shutter request is in progress.
 * statusRequested is reset on every ending path except an expired session.
 */
public final class GlobalSystemCallback extends EpsRequestManager.BaseCallback<GlobalSystemResponse> {
    public final EpsRequestManager client;

    public GlobalSystemCallback(EpsRequestManager client) {
        client.super();
        this.client = client;
    }

    @Override
    public void onResponse(@NonNull Call<GlobalSystemResponse> call, @NonNull Response<GlobalSystemResponse> response) {
        // The reply is dropped and statusRequested is left unchanged.
        if (client.isSessionExpired()) return;

        // A reply without securityParameters counts as an error, because the maintenance state is
        // read from that block.
        if (!response.isSuccessful() || response.body() == null || response.body().getSecurityParameters() == null) {
            client.statusRequested = false;
            client.handleError(response);
            client.eventBus.post(new events.GlobalStateEvent(true));
            return;
        }

        GlobalSystemResponse body = response.body();
        MaintenanceState maintenanceState = body.getSecurityParameters().getMaintenanceState();
        // With the flag off, shutters count as OK, so only maintenance can cause a retry; with it
        // on, getShuttersState() must be present. For example, settled maintenance with shutters
        // IN_PROGRESS retries when the flag is on and is stored when it is off.
        RequestState state = FeatureFlags.isSouscriptionRideauEnabled()
                ? body.getShuttersState().getRequestState()
                : RequestState.OK;

        // statusRequested is not reset while retrying.
        if (maintenanceState == MaintenanceState.IN_PROGRESS || state == RequestState.IN_PROGRESS) {
            // Poll again while the system is still busy.
            EpsRequestManager.scheduleRetry(call, this, -1L);
        } else {
            client.statusRequested = false;
            // Looked up on each settled reply through the application context the client holds.
            GlobalStatusEntryPoint globalStatusEntryPoint = (GlobalStatusEntryPoint) dagger.hilt.android.EntryPointAccessors.fromApplication(client.context, GlobalStatusEntryPoint.class);
            globalStatusEntryPoint.getGlobalStatusDao()
                    .updateSystemProtectionLegacy(body);
            RepositoryEntryPoint repositoryEntryPoint = (RepositoryEntryPoint) dagger.hilt.android.EntryPointAccessors.fromApplication(client.context, RepositoryEntryPoint.class);
            repositoryEntryPoint.getHomepageRepository().saveShuttersState(body.getShuttersState());
            client.eventBus.post(new events.GlobalStateEvent(false));
        }
    }

    @Override
    public void onFailure(@NonNull Call<GlobalSystemResponse> call, @NonNull Throwable t) {
        // Both failure kinds clear statusRequested and post GlobalStateEvent(true); an unresolved
        // host is then reported as a network error and anything else as a generic error.
        client.statusRequested = false;
        client.eventBus.post(new events.GlobalStateEvent(true));
        if (t instanceof UnknownHostException) {
            client.postEvent(new events.NetworkErrorEvent());
        } else {
            client.postEvent(new events.ErrorEvent(true));
        }
    }
}
