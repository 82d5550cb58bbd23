/*
 * Stores a successful homepage response and refreshes the saved security-system state from it,
 * then posts ServicesStatesEvent. A failed or empty response posts the event built with 0 and goes
 * to handleError. Both repositories are fetched from the Hilt entry points on the client's context
 * each time a response arrives.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl;
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse;
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl;
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem;

import di.HomepageEntryPoint;
import di.ProtectionEntryPoint;
import events.ServicesStatesEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class HomepageCallback extends EpsRequestManager.BaseCallback<HomepageResponse> {
    public final EpsRequestManager client;

    public HomepageCallback(EpsApiClient client) {
        // BaseCallback is an inner class of EpsRequestManager, so this qualified super call binds
        // the given client as its enclosing instance.
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<HomepageResponse> call, Response<HomepageResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            HomepageRepositoryImpl repository = ((HomepageEntryPoint) dagger.hilt.android.EntryPointAccessors.fromApplication(
                    client.context, HomepageEntryPoint.class)).homepageRepository();
            HomepageResponse body = response.body();
            repository.saveHomepageResponse(body);
            ProtectionRepositoryImpl repo = ((ProtectionEntryPoint) dagger.hilt.android.EntryPointAccessors.fromApplication(
                    client.context, ProtectionEntryPoint.class)).protectionRepository();
            // With no last state in the body, the stored protection state is left as it was.
            if(body.getSystemLastState() != null){
                SecuritySystem systemLegacy = repo.getSecuritySystemLegacy();
                if(systemLegacy != null){
                    // Keep a pending arm/disarm transition untouched
                    if(systemLegacy.getMode() != SecuritySystem.State.ON_IN_PROGRESS &&
                            systemLegacy.getMode() != SecuritySystem.State.OFF_IN_PROGRESS
                    ) repo.insertSystemProtection(body.getSystemLastState());
                } else {
                    // No stored system exists yet, so the server state is inserted whatever it is.
                    repo.insertSystemProtection(body.getSystemLastState());
                }
            }

            client.eventBus.post(new ServicesStatesEvent());
        } else {
            client.eventBus.post(new ServicesStatesEvent(0));
            client.handleError(response);
        }
    }
}
